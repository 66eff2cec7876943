#!/usr/bin/env python3
"""Writes the game's data packs into src/main/assets: placeholder art (one solid shape per
module), the data tables, the pitch tile map and short tones for the sounds.

A pack: little-endian short N, N + 1 little-endian int offsets (counted from the end of the
table), then the entries. A sprite: the format AnimSprite.loadFromBytes reads, little-endian,
with solid-shape modules only (254 filled rectangle, 252 filled arc, 249 filled triangle).
Run: python3 src/main/packs/make_packs.py
"""
import math
import os
import struct

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'assets')
# fmodule offsets short, frame counts short, frame boxes computed, fmodule/aframe indices short,
# aframe offsets short, anim counts short, extra flags follow
FLAGS = 0x400 | 0x800 | 0x1000 | 0x100000 | 0x200000 | 0x40000 | 0x80000 | 0x400000
EXTRA_REMAPS = 0x20000
ANIMS = 64
PLAYER_ANIMS = 400   # the players' and officials' animation ids run past 300
# frames of every anim: the engine releases kicks and saves on a given frame (up to frame 9)
ANIM_STEPS = 12


def pack(entries):
    offsets, pos = [], 0
    for e in entries:
        offsets.append(pos)
        pos += len(e)
    offsets.append(pos)
    return struct.pack('<H', len(entries)) + b''.join(struct.pack('<i', o) for o in offsets) + b''.join(entries)


def sprite(modules, frames, remaps=([], [], [], []), anims=ANIMS):
    """modules: (kind, argb, w, h, extra); frames: lists of (module, x, y); remaps: per palette,
    (module, replacement) pairs. Every anim plays frames 0 and 1 (or frame 0) in turn, ANIM_STEPS
    frames long."""
    out = struct.pack('<hii', 0x3df, FLAGS, EXTRA_REMAPS)
    out += struct.pack('<H', len(modules))
    for kind, argb, w, h, extra in modules:
        out += struct.pack('<BI', kind, argb & 0xFFFFFFFF)
        if kind != 249:
            out += struct.pack('<BB', w, h)
        if kind == 252:
            out += struct.pack('<hh', 0, 360)
        if kind == 249:
            out += struct.pack('<hhhh', *extra)
    fmods = [fm for f in frames for fm in f]
    out += struct.pack('<H', len(fmods))
    for m, x, y in fmods:
        out += struct.pack('<hhhb', m, x, y, 0)
    out += struct.pack('<H', len(frames))
    start = 0
    for f in frames:
        out += struct.pack('<hh', len(f), start)
        start += len(f)
    second = 1 if len(frames) > 1 else 0
    out += struct.pack('<H', anims * ANIM_STEPS)
    for _ in range(anims):
        for i in range(ANIM_STEPS):
            out += struct.pack('<hbhhb', second * (i & 1), 2, 0, 0, 0)
    out += struct.pack('<H', anims)
    for a in range(anims):
        out += struct.pack('<hh', ANIM_STEPS, a * ANIM_STEPS)
    out += struct.pack('<h', len(remaps))
    for pairs in remaps:
        out += struct.pack('<h', len(pairs)) + b''.join(struct.pack('<hh', s, t) for s, t in pairs)
    return out


def rect(argb, w, h):
    return (254, argb, w, h, None)


def disc(argb, d):
    return (252, argb, d, d, None)


def figure(shirt, other_shirt):
    """A person standing on (0, 0): shirt, head, legs; palette 1 swaps the shirt colour."""
    modules = [rect(shirt, 16, 22), rect(other_shirt, 16, 22), disc(0xFFE0B090, 12), rect(0xFF202020, 5, 16)]
    stand = [(0, -8, -38), (2, -6, -50), (3, -7, -16), (3, 2, -16)]
    step = [(0, -8, -39), (2, -6, -51), (3, -9, -16), (3, 4, -16)]
    return sprite(modules, [stand, step], remaps=[[], [(0, 1)], [], []], anims=PLAYER_ANIMS)


def block(argb, w, h):
    return sprite([rect(argb, w, h)], [[(0, -w // 2, -h)]])


def sprites():
    # index: GameUtil.sprites[i]; colours tell the teams, ball, goals, pitch and officials apart
    s = {}
    s[0] = figure(0xFFD02020, 0xFF2050E0)           # players: red home, blue away (palette 1)
    s[2] = figure(0xFF101010, 0xFFE0E020)           # officials: black, yellow
    for i in (3, 5, 6, 7):                            # shadows
        s[i] = sprite([(252, 0xFF1E5A1E, 20, 8, None)], [[(0, -10, -4)]])
    s[8] = sprite([disc(0xFFFFFFFF, 10), disc(0xFF000000, 4)],
                  [[(0, -5, -10), (1, -2, -7)], [(0, -5, -10), (1, -4, -8)]])  # ball, spinning dot
    s[9] = block(0xFFC8C8C8, 24, 60)                  # net
    for i in (11, 12, 14):                            # goal posts and walls
        s[i] = block(0xFFF0F0F0, 6, 70)
    # the free kick's targets (sprite 14, anims 51 to 73: standing, then hit)
    s[14] = sprite([rect(0xFFF0F0F0, 6, 70)], [[(0, -3, -70)]], anims=80)
    for i in (16, 19, 20):                            # markers
        s[i] = sprite([(249, 0xFFFF8000, 0, 0, (8, 0, 4, -10))], [[(0, -4, 0)]])
    palette = [0xFF8040C0, 0xFF40C0C0, 0xFFC0C040, 0xFFC04080, 0xFF80C040, 0xFF4080C0]
    s[47] = font()[0]
    return [s.get(i) or block(palette[i % len(palette)], 12, 12) for i in range(48)]


def table(rows):
    return struct.pack('<H', len(rows)) + b''.join(
        struct.pack('<H', len(r)) + b''.join(struct.pack('<i', v) for v in r) for r in rows)


def pitch():
    """Tileset and map of the pitch: 32-pixel tiles, stripes of two greens, white lines. One map
    pixel is one pitch unit; the centre spot is at map pixel (704, 480) (GameUtil.pitchOriginX/Y),
    the goal lines 528 units either side of it, the touch lines 337 above and below."""
    light, dark, line = 0xFF3C963C, 0xFF2E7D2E, 0xFFF0F0F0
    cx, cy, gx, ty, box, boxy, w, h = 704, 480, 528, 337, 165, 201, 44, 30
    lines = [(cx - gx, cy - ty, 2 * gx + 3, 3), (cx - gx, cy + ty, 2 * gx + 3, 3),   # touch lines
             (cx - gx, cy - ty, 3, 2 * ty + 3), (cx + gx, cy - ty, 3, 2 * ty + 3),   # goal lines
             (cx, cy - ty, 3, 2 * ty), (cx - 2, cy - 2, 7, 7)]                       # halfway line, spot
    for side in (-1, 1):                                                           # penalty areas
        x = cx + side * (gx - box)
        lines += [(x, cy - boxy, 3, 2 * boxy), (min(x, cx + side * gx), cy - boxy, box, 3),
                  (min(x, cx + side * gx), cy + boxy, box, 3)]
    modules, frames, index, tiles = [rect(light, 32, 32), rect(dark, 32, 32)], [], {}, bytearray()
    for y in range(h):
        for x in range(w):
            parts = [((x // 4) % 2, 0, 0)]
            for lx, ly, lw, lh in lines:
                x0, y0 = max(lx, x * 32), max(ly, y * 32)
                x1, y1 = min(lx + lw, x * 32 + 32), min(ly + lh, y * 32 + 32)
                if x0 < x1 and y0 < y1:
                    m = rect(line, x1 - x0, y1 - y0)
                    if m not in modules:
                        modules.append(m)
                    parts.append((modules.index(m), x0 - x * 32, y0 - y * 32))
            key = tuple(parts)
            if key not in index:
                index[key] = len(frames)
                frames.append(list(parts))
            tiles.append(index[key])
    return [sprite(modules, frames), struct.pack('<hh', w, h), bytes(tiles), bytes(w * h)]


# seven-segment digits for the score and clock font (sprite 47): segments a b c d e f g
SEGMENTS = {'0': 'abcdef', '1': 'bc', '2': 'abdeg', '3': 'abcdg', '4': 'bcfg', '5': 'acdfg', '6': 'acdefg',
            '7': 'abc', '8': 'abcdefg', '9': 'abcdfg', '-': 'g'}


def font():
    """Glyphs for the digits, '-' and ':'. Each frame starts with a clear module whose x is the
    advance; frame 0 (the space) gives the advance, line height and gap by its modules' offsets."""
    white = 0xFFFFFFFF
    modules = [rect(white, 10, 2), rect(white, 2, 10), rect(white, 2, 2), rect(0, 1, 1)]
    place = {'a': (0, 0, 0), 'b': (1, 10, 0), 'c': (1, 10, 10), 'd': (0, 0, 20), 'e': (1, 0, 10),
             'f': (1, 0, 0), 'g': (0, 0, 10)}
    chars = sorted(SEGMENTS) + [':']
    frames = [[(3, 14, 0), (3, 0, 24), (3, 0, 28)]]
    for c in chars:
        glyph = [(2, 0, 6), (2, 0, 16)] if c == ':' else [place[seg] for seg in SEGMENTS[c]]
        frames.append([(3, 6 if c == ':' else 14, 0)] + glyph)
    lookup = [1]   # one bucket: first pair, then the others
    pairs = [(ord(c), i + 1) for i, c in enumerate(chars)]
    lookup += list(pairs[0]) + [0, len(pairs) - 1] + [v for p in pairs[1:] for v in p]
    return sprite(modules, frames), lookup


def tone(index):
    rate, n = 8000, 400
    freq = 440 * 2 ** ((index % 24) / 12)
    data = bytes(int(128 + 60 * math.sin(2 * math.pi * freq * i / rate)) for i in range(n))
    return (b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8)
            + b'data' + struct.pack('<I', n) + data)


def main():
    os.makedirs(OUT, exist_ok=True)
    stats = table([[100, 50, 2, 1]])
    # layout rows: type, visible, then the row configure reads (type 100: flags[4] picks team and
    # slot, 33..43 the home team's slots 0..10, 0..10 the away team's)
    layout = [[80, 1, 0, 0, 0, 0, 0]]
    layout += [[100, 1, 0, 0, 0, 0, 33 + i] for i in range(11)] + [[100, 1, 0, 0, 0, 0, i] for i in range(11)]
    layout += [[102, 1, 0, 0, 0, 0, 0] for _ in range(3)]
    # the two nets (type 34: screen x, y on the pitch image; flags[4] 0 the goal at negative x)
    layout += [[34, 1, 0, 704 - 538, 480, 0, 0], [34, 1, 0, 704 + 538, 480, 0, 1]]
    # 43 bytes per player, 30 per team: plain stats of 70; byte 3 (role) 0; byte 34 marks outfield
    record = lambda slot: bytes(0 if i in (3, 25, 29, 31, 32) else (slot != 0) if i == 34 else 70 for i in range(43))
    team = b''.join(record(i % 11) for i in range(30))
    # kits: 18 palette values per kit (unused entries 0), two kits
    kits = table([[0] * 18, [1] * 18])
    # kick-off spots of slots 0..10 in units from the centre, seen attacking right
    spots = table([[500, 0], [380, -200], [400, -70], [400, 70], [380, 200],
                   [220, -180], [240, -50], [240, 60], [220, 180], [60, -90], [60, 90]])
    # the held modes' objects: game mode, type, visible, then the row configure reads. Mode 10,
    # the free kick: type-200 targets (flags[3] kind, [5] place across the goal in 24ths from 12
    # the middle, [6] height in eighths from 8 the ground, [7] the patrol's far place or -1, [8]
    # its height, [9] its speed); kind 6 stands on the line. Mode 14: the target goal (type 210).
    modes = [[10, 200, 1, 0, 0, 0, 0, 0, 3, 1, -1, 0, 0], [10, 200, 1, 0, 0, 0, 1, 0, 21, 1, -1, 0, 0],
             [10, 200, 1, 0, 0, 0, 2, 0, 8, 6, 16, 6, 1], [10, 200, 1, 0, 0, 0, 6, 0, 12, 8, -1, 8, 0],
             [14, 210, 1]]
    # points: rows 0-5 a target of that kind (or level) hit dead on, near, at the edge; 5 the bar
    # (target goal); 6 a target goal bonus step; 7 the bonus; 8 a patrolling target's extra; 10
    # a bonus round's extra
    points = [[100, 50, 20], [100, 50, 20], [150, 75, 30], [150, 75, 30], [200, 100, 40], [50, 25, 10],
              [50, 0, 0], [100, 0, 0], [50, 25, 10], [0, 0, 0], [100, 0, 0]]
    # the target goal's four slots across the mouth: level (points row and colour), first 24th, size
    slots = [[0, 0, 0, 4, 0, 0, 6, 0, 0, 0], [0, 0, 0, 1, 6, 0, 6, 0, 0, 0],
             [0, 0, 0, 1, 12, 0, 6, 0, 0, 0], [0, 0, 0, 4, 18, 0, 6, 0, 0, 0]]
    # their shapes on screen, from the target object's point (12 right of, 22 above the left post
    # at 138 high): a band along the goal line, corners top-left, top-right, bottom-left, bottom-right
    quads = []
    for slot in slots:
        y0, y1 = 160 + 74 * slot[4] // 24, 160 + 74 * (slot[4] + slot[6]) // 24
        quads.append([-18, y0, -6, y0, -18, y1, -6, y1])
    colours = [0xE02020, 0x20C0E0, 0xE0E020, 0x20E020, 0xE08020]
    files = {
        '0': sprites(),
        '1': [table(layout), team + team, kits, spots, table(modes), table(points), table(slots), table(quads),
              table([colours]), stats, table([font()[1]])],
        '2': pitch(),
        '3': [tone(i) for i in range(57)],
    }
    for name, entries in files.items():
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(pack(entries))


if __name__ == '__main__':
    main()
