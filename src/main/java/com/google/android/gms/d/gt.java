/*
 * Runs one fixed pass of bitwise logic over the integer-valued fields of a state object that is
 * supplied at construction and kept in bcI. The object holds nothing else, so each call to c reads
 * fields of that state, combines them with &, |, ^ and AND-NOT, and writes the results straight
 * back. Any later call, or any other holder of the same reference, sees the updated words. There
 * are no shifts, arithmetic, branches or loops, so bit position i of every result depends only on
 * bit i of its operands, and the same statements run for every input. Statement order is the data
 * flow: many fields are overwritten as scratch and re-read, while others absorb a computed term by
 * XOR with their own previous value.
 */
package com.google.android.gms.d;

final class gt implements gn {

    /**
     * The only field. c dereferences it in every statement, so the fields behind this reference
     * are both the inputs and the outputs of each call.
     */
    private gm bcI;

    /**
     * Stores the reference without copying or checking it. A null state is not rejected here; it
     * surfaces as a NullPointerException at the first field access in c.
     */
    private gt(gm state) {
        this.bcI = state;
    }

    /**
     * The byte parameter is never read, and this constructor only forwards to the private one.
     * Because that one is private, this overload is how other classes in the package obtain an
     * instance.
     */
    gt(gm state, byte unused) {
        this(state);
    }

    // One bitsliced mixing round applied in place to the shared state; the byte arrays are not read.
    @Override
    public final void c(byte[] input, byte[] output) {

        // In Java a &~ b parses as a & (~b), so this keeps the bits of aZy that are clear in aZO;
        // with aZy=1100 and aZO=1010 the result is 0100. Fields such as aZy, aZO, aZW and baU are
        // read before c writes them, so they carry their values from before the call.
        bcI.in = bcI.aZy &~ bcI.aZO;
        // bbN takes the term by XOR with its own previous value. The value in in is consumed here,
        // because the next statement overwrites it.
        bcI.bbN = bcI.in ^ bcI.bbN;
        bcI.in = bcI.aZW | bcI.aZO;

        // baU still holds its value from before the call, since it is reassigned only after aZG is
        // updated. This term in is next read when it is masked by aZG.
        bcI.in = bcI.baU ^ bcI.in;
        // baF is the XOR of aZO and aZy, and bbF extends it to a three-way XOR with aZW. bbF later
        // also absorbs aZG, becoming aZO ^ aZy ^ aZW ^ aZG before it is consumed into bbE.
        bcI.baF = bcI.aZO ^ bcI.aZy;
        bcI.bbF = bcI.baF ^ bcI.aZW;
        bcI.bau = bcI.baF &~ bcI.aZW;
        // bbD = aZO & aZy is the base for the following terms. The two-step update of bbE reduces
        // to bbD & aZW: with bbD=1100 and aZW=1010, bbD &~ aZW is 0100, and XOR with bbD leaves
        // 1000.
        bcI.bbD = bcI.aZO & bcI.aZy;
        bcI.bbE = bcI.bbD &~ bcI.aZW;
        bcI.bbE = bcI.bbD ^ bcI.bbE;
        // bbX and, two statements later, bbd both start from aZW | bbD. Neither operand changes
        // between them, so they begin equal and then diverge.
        bcI.bbX = bcI.aZW | bcI.bbD;
        bcI.bbX = bcI.baU ^ bcI.bbX;
        bcI.bbd = bcI.aZW | bcI.bbD;
        // Because bbD is aZO & aZy, baV reduces to aZy & ~aZO, the same value in received first.
        // With aZy=1100 and aZO=1010, bbD is 1000 and baV is 0100.
        bcI.baV = bcI.aZy &~ bcI.bbD;
        bcI.bak = bcI.aZW | bcI.baV;
        bcI.bak = bcI.baU ^ bcI.bak;
        // bcc and bbt both start from bbD &~ aZW, which does not change between the two uses. They
        // then take XOR with aZO and aZy respectively.
        bcI.bcc = bcI.bbD &~ bcI.aZW;
        bcI.bcc = bcI.aZO ^ bcI.bcc;
        bcI.bbt = bcI.bbD &~ bcI.aZW;
        bcI.bbt = bcI.aZy ^ bcI.bbt;
        // baz and bap are built from their own values held before the call, so these results
        // depend on what those fields contained at entry.
        bcI.baz = bcI.baz &~ bcI.aZD;
        bcI.baz = bcI.baQ ^ bcI.baz;
        bcI.bap = bcI.aZD | bcI.bap;
        bcI.bap = bcI.baR ^ bcI.bap;
        bcI.bap = bcI.aZT &~ bcI.bap;
        bcI.bap = bcI.baz ^ bcI.bap;
        // aZc absorbs the finished bap term here. bap is rebuilt from aZv & aZD right afterward,
        // so this fold has to come before that reuse.
        bcI.aZc = bcI.bap ^ bcI.aZc;
        bcI.bap = bcI.aZv & bcI.aZD;
        bcI.bap = bcI.aYX ^ bcI.bap;
        // Each of bbx, baq and baC keeps its own updated value. aZu becomes its old value XOR old
        // baC XOR old baq XOR old bbx XOR the new bap.
        bcI.bbx = bcI.bap ^ bcI.bbx;
        bcI.baq = bcI.bbx ^ bcI.baq;
        bcI.baC = bcI.baq ^ bcI.baC;
        bcI.aZu = bcI.baC ^ bcI.aZu;
        // These terms use the updated aZu. bbx reduces to aZu & ~aZm before it is masked: with
        // aZu=1100 and aZm=1010, the OR is 1110, and XOR with aZm gives 0100. baq receives the
        // same OR that bbx starts from.
        bcI.baC = bcI.aZm &~ bcI.aZu;
        bcI.baq = bcI.aZu | bcI.aZm;
        bcI.bbx = bcI.aZu | bcI.aZm;
        bcI.bbx = bcI.aZm ^ bcI.bbx;
        bcI.bbx = bcI.aZC &~ bcI.bbx;
        bcI.bbx = bcI.bbx &~ bcI.aZe;
        // baX is widened by aZu here and absorbs bbT only later, so the aZu bits survive into that
        // XOR.
        bcI.baX = bcI.aZu | bcI.baX;
        // baa is updated by XOR from bbw, which has itself absorbed bbi. bbw is then reused as baa
        // & aZK, so every following term in this group sees the new baa.
        bcI.bbi = bcI.bbi &~ bcI.aZD;
        bcI.bbi = bcI.bbT ^ bcI.bbi;
        bcI.bbw = bcI.bbi ^ bcI.bbw;
        bcI.baa = bcI.bbw ^ bcI.baa;
        bcI.bbw = bcI.baa & bcI.aZK;
        bcI.bbL = bcI.bbw ^ bcI.bbL;
        bcI.bbL = bcI.bbL | bcI.aYY;
        bcI.bbL = bcI.baa ^ bcI.bbL;
        // bbi = aZC & bbw followed by XOR with bbw reduces to bbw & ~aZC before it is folded into
        // baT.
        bcI.bbi = bcI.aZC & bcI.bbw;
        bcI.bbi = bcI.bbw ^ bcI.bbi;
        bcI.baT = bcI.bbi ^ bcI.baT;
        bcI.baT = bcI.aZu | bcI.baT;
        // Since bbw is baa & aZK, bbi here equals aZK & ~baa; with aZK=1100 and baa=1010, bbw is
        // 1000 and bbi is 0100. baR, computed a few statements later as aZK &~ baa, gets the same
        // value.
        bcI.bbi = bcI.aZK &~ bcI.bbw;
        bcI.bbT = bcI.aZC &~ bcI.bbi;
        bcI.bap = bcI.aZC &~ bcI.bbi;
        bcI.bap = bcI.aYY &~ bcI.bap;
        bcI.baz = bcI.bbi ^ bcI.aZC;
        bcI.baR = bcI.aZK &~ bcI.baa;
        bcI.baR = bcI.aZC & bcI.baR;
        bcI.baQ = bcI.aYY &~ bcI.baR;
        bcI.bbj = bcI.baa ^ bcI.bbj;
        bcI.bar = bcI.bbj | bcI.aYY;
        bcI.bar = bcI.aZu | bcI.bar;
        bcI.bar = bcI.bbj ^ bcI.bar;
        bcI.bar = bcI.aZS | bcI.bar;
        // This group reads baa and aZK through several two-input combinations: aZC & baa, baa &~
        // aZK, baa | aZK and baa ^ aZK. Its terms end in the XOR updates of baW, aYV, aZj and aZF.
        bcI.bbj = bcI.aZC & bcI.baa;
        bcI.aZZ = bcI.bbj &~ bcI.aYY;
        bcI.bbo = bcI.baa &~ bcI.aZK;
        bcI.bbS = bcI.bbo ^ bcI.bbS;
        bcI.bbo = bcI.aYY & bcI.bbS;
        bcI.bbo = bcI.aZu | bcI.bbo;
        bcI.bbC = bcI.baa | bcI.aZK;
        bcI.baj = bcI.bbC ^ bcI.baj;
        bcI.bap = bcI.baj ^ bcI.bap;
        bcI.baT = bcI.bap ^ bcI.baT;
        bcI.baQ = bcI.bbC ^ bcI.baQ;
        bcI.baQ = bcI.baQ &~ bcI.aZu;
        bcI.bap = bcI.aYY &~ bcI.baa;
        bcI.baj = bcI.baa ^ bcI.aZK;
        bcI.bay = bcI.aZC & bcI.baj;
        bcI.bay = bcI.bbi ^ bcI.bay;
        bcI.bay = bcI.aYY &~ bcI.bay;
        bcI.bay = bcI.bbj ^ bcI.bay;
        bcI.bay = bcI.bay &~ bcI.aZu;
        bcI.bay = bcI.aZZ ^ bcI.bay;
        bcI.bay = bcI.aZS | bcI.bay;
        // baW receives the finished bay by XOR. The bay chain must run after baT is complete,
        // because baT is one of its last inputs.
        bcI.bay = bcI.baT ^ bcI.bay;
        bcI.baW = bcI.bay ^ bcI.baW;
        bcI.bbH = bcI.baj ^ bcI.bbH;
        bcI.bbH = bcI.bbH ^ bcI.aYY;
        bcI.bbT = bcI.baj ^ bcI.bbT;
        bcI.bbT = bcI.bbT &~ bcI.aYY;
        bcI.bbT = bcI.baz ^ bcI.bbT;
        // baX now takes the bbT term by XOR into its aZu-widened value. bbT is then rebuilt from
        // aYY & baj for baQ, so this read must come first.
        bcI.baX = bcI.bbT ^ bcI.baX;
        bcI.bbT = bcI.aYY & bcI.baj;
        bcI.bbT = bcI.baz ^ bcI.bbT;
        bcI.baQ = bcI.bbT ^ bcI.baQ;
        bcI.bbT = bcI.aZC & bcI.baj;
        bcI.bbT = bcI.bbw ^ bcI.bbT;
        bcI.bbT = bcI.bbT | bcI.aYY;
        bcI.bbT = bcI.bbS ^ bcI.bbT;
        bcI.bbo = bcI.bbT ^ bcI.bbo;
        bcI.bbo = bcI.bbo &~ bcI.aZS;
        bcI.bbo = bcI.baX ^ bcI.bbo;
        // aYV takes bbo by XOR. The next statement restarts bbo from aZC &~ baj, so this is the
        // only point where that bbo value is kept.
        bcI.aYV = bcI.bbo ^ bcI.aYV;
        bcI.bbo = bcI.aZC &~ bcI.baj;
        bcI.bbo = bcI.bbC ^ bcI.bbo;
        bcI.bbo = bcI.bbo | bcI.aYY;
        bcI.bbo = bcI.baR ^ bcI.bbo;
        bcI.bbo = bcI.bbo &~ bcI.aZu;
        bcI.bbo = bcI.bbH ^ bcI.bbo;
        bcI.bar = bcI.bbo ^ bcI.bar;
        bcI.aZj = bcI.bar ^ bcI.aZj;
        bcI.bbI = bcI.baj ^ bcI.bbI;
        bcI.bap = bcI.bbI ^ bcI.bap;
        bcI.bap = bcI.aZu | bcI.bap;
        bcI.bap = bcI.bbL ^ bcI.bap;
        bcI.bap = bcI.bap | bcI.aZS;
        bcI.bap = bcI.baQ ^ bcI.bap;
        // aZF is updated here and read at once by bap = aZb | aZF, so bap carries the new aZF into
        // its later fold with bac.
        bcI.aZF = bcI.bap ^ bcI.aZF;
        bcI.bap = bcI.aZb | bcI.aZF;

        // bac is widened by bbu from its value before the call, then combined with aZn and XORed
        // into aZR. Every mask in the next group uses that updated aZR.
        bcI.bac = bcI.bbu | bcI.bac;

        bcI.bac = bcI.aZn ^ bcI.bac;
        bcI.aZR = bcI.bac ^ bcI.aZR;
        // ban, bbO, bbv and baK each mask the new aZR against their own value from before the
        // call. baK reaches aZG here, while bbO and bbv stay pending until they feed aZk and aYW
        // much later.
        bcI.ban = bcI.ban & bcI.aZR;
        bcI.ban = bcI.bbn ^ bcI.ban;
        bcI.bbO = bcI.aZR &~ bcI.bbO;
        bcI.bbO = bcI.bbm ^ bcI.bbO;
        bcI.bbO = bcI.bbO &~ bcI.baD;
        bcI.bbv = bcI.aZR &~ bcI.bbv;
        bcI.bbv = bcI.bbR ^ bcI.bbv;
        bcI.baK = bcI.aZR &~ bcI.baK;
        bcI.baK = bcI.bbf ^ bcI.baK;
        bcI.baK = bcI.baD | bcI.baK;
        bcI.baK = bcI.ban ^ bcI.baK;
        bcI.aZG = bcI.baK ^ bcI.aZG;
        // baK mixes the new aZG with baU as it stood before the call, since baU is reassigned only
        // further down.
        bcI.baK = bcI.aZG | bcI.baU;
        bcI.baK = bcI.bbV ^ bcI.baK;

        bcI.baK = bcI.aZc &~ bcI.baK;
        // bbF, the three-way XOR from above, now also includes aZG. It is consumed once into bbE
        // before being overwritten with bbz &~ aYX.
        bcI.bbF = bcI.bbF ^ bcI.aZG;
        bcI.bbV = bcI.aZG &~ bcI.bbK;
        bcI.bbV = bcI.bbE ^ bcI.bbV;
        // ban = bbV & aZc followed by XOR with bbV reduces to bbV & ~aZc, which bae then masks.
        bcI.ban = bcI.bbV & bcI.aZc;
        bcI.ban = bcI.bbV ^ bcI.ban;
        bcI.ban = bcI.bae &~ bcI.ban;
        // bbd still holds aZW | bbD from near the top. ORing in aZG and XORing with bau builds a
        // term that is later gated by aZc.
        bcI.bbd = bcI.aZG | bcI.bbd;

        bcI.bbd = bcI.bau ^ bcI.bbd;
        bcI.bbd = bcI.aZc & bcI.bbd;
        bcI.bbX = bcI.bbX &~ bcI.aZG;
        bcI.bbX = bcI.baG ^ bcI.bbX;

        bcI.bbX = bcI.aZc &~ bcI.bbX;
        // in still holds the baU-based term from the start of the method, so this masks that early
        // term with aZG.
        bcI.in = bcI.aZG &~ bcI.in;
        bcI.in = bcI.bbK ^ bcI.in;
        bcI.bbX = bcI.in ^ bcI.bbX;
        bcI.bbW = bcI.bbW &~ bcI.aZG;
        bcI.bbW = bcI.aZW ^ bcI.bbW;
        bcI.baK = bcI.bbW ^ bcI.baK;
        bcI.baK = bcI.bae & bcI.baK;
        // bbE, which was bbD & aZW, is narrowed by aZG. XOR with bbD then gives bbD & ~(aZW &
        // ~aZG).
        bcI.bbE = bcI.bbE &~ bcI.aZG;
        bcI.bbE = bcI.bbD ^ bcI.bbE;

        bcI.bbE = bcI.aZc &~ bcI.bbE;
        bcI.bbE = bcI.bbF ^ bcI.bbE;
        bcI.baK = bcI.bbE ^ bcI.baK;
        // aYX absorbs the finished baK. The next statements then reuse baK, bbE, bbF and bbW as
        // scratch for pairings of bbz with the new aYX.
        bcI.aYX = bcI.baK ^ bcI.aYX;
        // baK, bbE and bbW each receive bbz | aYX and go on to be modified separately.
        bcI.baK = bcI.bbz | bcI.aYX;
        bcI.bbE = bcI.bbz | bcI.aYX;
        bcI.bbF = bcI.bbz &~ bcI.aYX;
        bcI.bbW = bcI.bbz | bcI.aYX;

        // These two steps give in = aYX & ~bbz: with aYX=1100 and bbz=1010, the OR is 1110, and
        // XOR with bbz leaves 0100.
        bcI.in = bcI.aYX | bcI.bbz;
        bcI.in = bcI.bbz ^ bcI.in;
        // baU is updated by aZG only here, after every earlier read of its value from before the
        // call.
        bcI.baU = bcI.aZG | bcI.baU;
        bcI.baU = bcI.bbN ^ bcI.baU;
        bcI.bak = bcI.aZG | bcI.bak;
        bcI.bak = bcI.bbK ^ bcI.bak;
        bcI.bbd = bcI.bak ^ bcI.bbd;
        bcI.bak = bcI.aZq &~ bcI.aZG;
        bcI.bbK = bcI.bbK &~ bcI.aZG;
        bcI.bbK = bcI.bcc ^ bcI.bbK;
        // bcc starts as aZG | aZa. bbN and baG both take aZq & bcc before bcc is narrowed to aZG &
        // ~aZa, and this order lets both forms be used.
        bcI.bcc = bcI.aZG | bcI.aZa;
        bcI.bbN = bcI.aZq & bcI.bcc;
        bcI.baG = bcI.aZq & bcI.bcc;
        bcI.bcc = bcI.bcc &~ bcI.aZa;
        bcI.bbN = bcI.bcc ^ bcI.bbN;
        bcI.bbN = bcI.aZy &~ bcI.bbN;
        bcI.bcc = bcI.aZq &~ bcI.aZG;
        bcI.bbV = bcI.aZq & bcI.aZG;
        bcI.bbf = bcI.aZa &~ bcI.aZG;
        bcI.baG = bcI.bbf ^ bcI.baG;
        bcI.baS = bcI.baG ^ bcI.baS;
        bcI.baS = bcI.baB & bcI.baS;
        bcI.bbf = bcI.aZq & bcI.bbf;
        bcI.bbf = bcI.aZa ^ bcI.bbf;
        // baG is reset to aZG & aZa and serves as the base mask for bbV, bbR, bbk, bbm and bcc in
        // this group.
        bcI.baG = bcI.aZG & bcI.aZa;
        bcI.bbV = bcI.baG ^ bcI.bbV;
        bcI.bbV = bcI.aZy &~ bcI.bbV;
        bcI.bbV = bcI.bbf ^ bcI.bbV;
        bcI.bbR = bcI.aZq & bcI.baG;
        bcI.bbR = bcI.aZy &~ bcI.bbR;
        bcI.bbR = bcI.bbk ^ bcI.bbR;
        bcI.baS = bcI.bbR ^ bcI.baS;
        // bbR must take baS | bbl before baS is narrowed to bbl & baS. The two results later go
        // separately, through bbm, into baf and aZV.
        bcI.bbR = bcI.baS | bcI.bbl;
        bcI.baS = bcI.bbl & bcI.baS;
        bcI.bbk = bcI.aZq &~ bcI.baG;
        bcI.bbk = bcI.aZy &~ bcI.bbk;
        bcI.bbm = bcI.aZq &~ bcI.baG;
        bcI.bbm = bcI.aZG ^ bcI.bbm;
        bcI.baN = bcI.bbm ^ bcI.baN;
        bcI.baN = bcI.baB &~ bcI.baN;
        bcI.bcc = bcI.baG ^ bcI.bcc;
        bcI.bbm = bcI.aZy & bcI.bcc;
        bcI.bbm = bcI.bbf ^ bcI.bbm;
        bcI.bbm = bcI.baB &~ bcI.bbm;
        bcI.bcc = bcI.aZy & bcI.bcc;
        // baG becomes aZa & ~(aZG & aZa), which is aZa & ~aZG; with aZa=1100 and aZG=1010 it is
        // 0100.
        bcI.baG = bcI.aZa &~ bcI.baG;
        bcI.bak = bcI.baG ^ bcI.bak;
        bcI.bcc = bcI.bak ^ bcI.bcc;
        bcI.bcc = bcI.baB &~ bcI.bcc;
        bcI.bcc = bcI.bbV ^ bcI.bcc;
        bcI.baG = bcI.aZq &~ bcI.baG;
        bcI.baG = bcI.aZG ^ bcI.baG;
        bcI.bbN = bcI.baG ^ bcI.bbN;
        bcI.baN = bcI.bbN ^ bcI.baN;
        // bbN combines the baN term with bcc and then with aZR. It is not reassigned after this
        // group and is read as a mask throughout the later aZt group.
        bcI.bbN = bcI.baN | bcI.bbl;
        bcI.bbN = bcI.bcc ^ bcI.bbN;
        bcI.bbN = bcI.bbN ^ bcI.aZR;
        // bbW still holds bbz | aYX and narrows bbN by it. It is not read again until it absorbs
        // baK.
        bcI.bbW = bcI.bbN &~ bcI.bbW;
        bcI.baN = bcI.bbl & bcI.baN;
        bcI.baN = bcI.bcc ^ bcI.baN;
        // aZD absorbs baN. The next statement reuses baN as in &~ aZD with the new aZD, where in
        // is aYX & ~bbz.
        bcI.aZD = bcI.baN ^ bcI.aZD;
        bcI.baN = bcI.in &~ bcI.aZD;
        bcI.bbk = bcI.baG ^ bcI.bbk;
        bcI.bbm = bcI.bbk ^ bcI.bbm;
        bcI.baS = bcI.bbm ^ bcI.baS;
        bcI.aZV = bcI.baS ^ bcI.aZV;
        bcI.bbR = bcI.bbm ^ bcI.bbR;
        bcI.baf = bcI.bbR ^ bcI.baf;
        // bbR = aYV ^ (baf &~ aYV) reduces to aYV | baf: with baf=1100 and aYV=1010, baf &~ aYV is
        // 0100, and XOR with aYV gives 1110. bbm then takes the AND of the same pair.
        bcI.bbR = bcI.baf &~ bcI.aYV;
        bcI.bbR = bcI.aYV ^ bcI.bbR;
        bcI.bbm = bcI.baf & bcI.aYV;
        // baF, still aZO ^ aZy, is widened with aZG and XORed with bbt, which still holds aZy ^
        // (bbD &~ aZW) from the top of the method.
        bcI.baF = bcI.aZG | bcI.baF;
        bcI.baF = bcI.bbt ^ bcI.baF;

        bcI.baF = bcI.aZc &~ bcI.baF;
        bcI.baF = bcI.bbK ^ bcI.baF;
        bcI.ban = bcI.baF ^ bcI.ban;
        bcI.aZr = bcI.ban ^ bcI.aZr;
        bcI.baP = bcI.aZG | bcI.baP;
        bcI.baP = bcI.bau ^ bcI.baP;

        bcI.baP = bcI.aZc &~ bcI.baP;
        bcI.baP = bcI.baV ^ bcI.baP;

        bcI.baP = bcI.bae &~ bcI.baP;
        bcI.baP = bcI.bbd ^ bcI.baP;
        // aYZ is updated here, and the statements that follow compute many of its two-input
        // pairings with aZp. With aYZ=1100 and aZp=1010, baP is 1000, bbd and ban are both 0010,
        // baV and baS are both 0100, bbK is 0110 and bbt is 1110.
        bcI.aYZ = bcI.baP ^ bcI.aYZ;
        bcI.baP = bcI.aYZ & bcI.aZp;
        bcI.bbd = bcI.aZp &~ bcI.baP;
        bcI.baV = bcI.aYZ &~ bcI.aZp;
        bcI.bau = bcI.baV &~ bcI.aZF;
        bcI.ban = bcI.aZp &~ bcI.aYZ;
        bcI.baF = bcI.aZF & bcI.ban;
        bcI.bbK = bcI.aYZ ^ bcI.aZp;
        bcI.bbt = bcI.aZp | bcI.aYZ;
        bcI.baS = bcI.bbt &~ bcI.aZp;
        // bbD, still aZO & aZy, is widened with aZG and XORed with bbe as it stood before the
        // call. It is then gated by aZc and bae before aZl absorbs it.
        bcI.bbD = bcI.aZG | bcI.bbD;

        bcI.bbD = bcI.bbe ^ bcI.bbD;
        bcI.bbD = bcI.bbD & bcI.aZc;
        bcI.bbD = bcI.baU ^ bcI.bbD;
        bcI.bbD = bcI.bbD & bcI.bae;
        bcI.bbD = bcI.bbX ^ bcI.bbD;
        bcI.aZl = bcI.bbD ^ bcI.aZl;

        // baY and bbc start from their values before the call, masked by the updated aZR. bbc then
        // joins the pending bbO, so aZk absorbs both.
        bcI.baY = bcI.aZR &~ bcI.baY;
        bcI.baY = bcI.aZi ^ bcI.baY;
        bcI.baY = bcI.baD | bcI.baY;
        bcI.bbc = bcI.aZR & bcI.bbc;
        bcI.bbc = bcI.bbb ^ bcI.bbc;
        bcI.bbO = bcI.bbc ^ bcI.bbO;
        bcI.aZk = bcI.bbO ^ bcI.aZk;
        // bbO is reused as aZk ^ aZI once aZk is updated. bao takes a term built from it, and the
        // following statements derive several masks of aZk against bae and aZI.
        bcI.bbO = bcI.aZk ^ bcI.aZI;
        bcI.bbc = bcI.bbO & bcI.aZA;
        bcI.bbc = bcI.bbP ^ bcI.bbc;
        bcI.bao = bcI.bbc ^ bcI.bao;
        // bbc = aZk &~ bae feeds bbP, bbb and aZi before it is widened by aZI, so those three use
        // the unwidened value.
        bcI.bbc = bcI.aZk &~ bcI.bae;
        bcI.bbP = bcI.bae | bcI.bbc;
        bcI.bbP = bcI.bbP &~ bcI.aZI;
        bcI.bbb = bcI.bbc &~ bcI.aZI;
        bcI.bbb = bcI.bbc ^ bcI.bbb;
        bcI.bbb = bcI.bbb & bcI.aZA;
        bcI.aZi = bcI.bbc ^ bcI.aZI;
        bcI.aZi = bcI.aZA & bcI.aZi;

        bcI.bbc = bcI.aZI | bcI.bbc;
        bcI.bbD = bcI.aZk ^ bcI.bae;
        bcI.bbA = bcI.bbD ^ bcI.bbA;
        // bbX = aZk &~ aZI is computed twice. The first copy is folded into bal, and the
        // recomputation restores the plain value, which is unchanged because aZk and aZI are not
        // written in between.
        bcI.bbX = bcI.aZk &~ bcI.aZI;
        bcI.bal = bcI.bbX ^ bcI.bal;
        bcI.bal = bcI.bal &~ bcI.aZs;
        bcI.bbX = bcI.aZk &~ bcI.aZI;
        bcI.bbX = bcI.bbD ^ bcI.bbX;
        bcI.bbX = bcI.bbX & bcI.aZA;
        bcI.bbX = bcI.bbP ^ bcI.bbX;
        bcI.bbX = bcI.aZs | bcI.bbX;
        bcI.bbP = bcI.aZk | bcI.bae;
        bcI.baU = bcI.aZA &~ bcI.bbP;
        bcI.baU = bcI.bbO ^ bcI.baU;
        bcI.baw = bcI.baU ^ bcI.baw;

        bcI.bbP = bcI.aZI | bcI.bbP;
        bcI.bbP = bcI.aZk ^ bcI.bbP;
        // With baU = bae &~ aZk, bbO's first step bae &~ baU equals bae & aZk. For bae=1100 and
        // aZk=1010, baU is 0100 and that step gives 1000.
        bcI.baU = bcI.bae &~ bcI.aZk;
        bcI.bbO = bcI.bae &~ bcI.baU;
        bcI.bbO = bcI.aZI | bcI.bbO;

        bcI.bbO = bcI.baU ^ bcI.bbO;
        bcI.bbO = bcI.aZA & bcI.bbO;
        bcI.bbO = bcI.bbD ^ bcI.bbO;
        bcI.bbY = bcI.bbO ^ bcI.bbY;
        bcI.bat = bcI.baU ^ bcI.bat;
        bcI.bat = bcI.bat &~ bcI.aZs;
        bcI.bat = bcI.bbb ^ bcI.bat;
        bcI.bat = bcI.aZc &~ bcI.bat;
        bcI.bat = bcI.baw ^ bcI.bat;
        // aZB absorbs bat, and the next statements enumerate pairings of aZB with aZl. With
        // aZB=1100 and aZl=1010, bat is 0100, baw and bbO are 1000, bbe and baG are 1110, bbk is
        // 0010 and bcc is 0110.
        bcI.aZB = bcI.bat ^ bcI.aZB;
        bcI.bat = bcI.aZB &~ bcI.aZl;
        bcI.baw = bcI.aZB &~ bcI.bat;
        bcI.bbb = bcI.aYV | bcI.aZB;
        bcI.bbO = bcI.aZB & bcI.aZl;
        bcI.bbD = bcI.bbO & bcI.aYV;
        bcI.bbe = bcI.aZl | bcI.aZB;
        bcI.bbk = bcI.aZl &~ bcI.aZB;
        bcI.baG = bcI.bbk | bcI.aZB;
        bcI.bcc = bcI.aZl ^ bcI.aZB;
        bcI.bbV = bcI.aYV | bcI.bcc;
        // baU is widened by aZI only after bbO and bat have used its narrower value. The widened
        // value joins aZi and bbG, which aZT absorbs.
        bcI.baU = bcI.aZI | bcI.baU;
        bcI.aZi = bcI.baU ^ bcI.aZi;
        bcI.bbG = bcI.aZi ^ bcI.bbG;
        bcI.bbG = bcI.aZc & bcI.bbG;
        bcI.bbG = bcI.bbY ^ bcI.bbG;
        bcI.aZT = bcI.bbG ^ bcI.aZT;

        // bbG restarts as aZk & bae, the value bbO held briefly above. It is combined with bbc,
        // which still holds aZI | (aZk &~ bae).
        bcI.bbG = bcI.aZk & bcI.bae;
        bcI.bbc = bcI.bbG ^ bcI.bbc;
        bcI.bbc = bcI.aZA | bcI.bbc;
        bcI.bbc = bcI.bbs ^ bcI.bbc;
        bcI.baL = bcI.bbc ^ bcI.baL;
        bcI.baL = bcI.baL & bcI.aZc;
        bcI.baL = bcI.bao ^ bcI.baL;
        bcI.aZx = bcI.baL ^ bcI.aZx;

        bcI.baL = bcI.aZx | bcI.aZb;
        bcI.baL = bcI.aZF &~ bcI.baL;
        bcI.bao = bcI.aZx | bcI.aZF;
        bcI.bbc = bcI.aZx | bcI.aZb;
        // bbs = aZb &~ aZx is copied into bbY with the aZF mask before bbs itself is narrowed by
        // aZF, so the two end equal. aZi keeps the unmasked aZb &~ aZx.
        bcI.bbs = bcI.aZb &~ bcI.aZx;
        bcI.bbY = bcI.bbs &~ bcI.aZF;
        bcI.bbs = bcI.bbs &~ bcI.aZF;
        bcI.aZi = bcI.aZb &~ bcI.aZx;
        // bbG is narrowed by aZI only now, after its plain aZk & bae value has gone into bbc.
        bcI.bbG = bcI.bbG &~ bcI.aZI;
        bcI.baU = bcI.bbG & bcI.aZA;
        bcI.baU = bcI.bbA ^ bcI.baU;
        bcI.bal = bcI.baU ^ bcI.bal;

        bcI.bal = bcI.aZc &~ bcI.bal;
        bcI.bbG = bcI.aZA &~ bcI.bbG;
        bcI.bbG = bcI.bbP ^ bcI.bbG;
        bcI.bbX = bcI.bbG ^ bcI.bbX;
        bcI.bal = bcI.bbX ^ bcI.bal;
        bcI.aZX = bcI.bal ^ bcI.aZX;
        bcI.bal = bcI.aZX &~ bcI.aYV;
        bcI.bbg = bcI.aZR &~ bcI.bbg;
        bcI.bbg = bcI.baM ^ bcI.bbg;
        bcI.baY = bcI.bbg ^ bcI.baY;
        // aZo absorbs baY, and the group that follows combines aZo with aYY, aZg, aZE, baa and
        // others. bbh, bby, baI and baJ are read here with their values from before the call
        // before they are overwritten later in the same stretch.
        bcI.aZo = bcI.baY ^ bcI.aZo;
        bcI.baY = bcI.aYY &~ bcI.aZo;
        bcI.baY = bcI.bby ^ bcI.baY;
        bcI.baY = bcI.baY &~ bcI.aZg;
        bcI.bca = bcI.aZo | bcI.bca;
        bcI.bca = bcI.baI ^ bcI.bca;
        bcI.bca = bcI.bca ^ bcI.aZg;
        bcI.bbg = bcI.baJ &~ bcI.aZo;
        bcI.bbg = bcI.bbh ^ bcI.bbg;
        bcI.baM = bcI.aZo | bcI.baI;
        bcI.baM = bcI.aYY ^ bcI.baM;
        bcI.baZ = bcI.baM ^ bcI.baZ;
        bcI.baM = bcI.aZE &~ bcI.aZo;
        bcI.baM = bcI.baJ ^ bcI.baM;
        bcI.baM = bcI.baM & bcI.aZg;
        bcI.bbX = bcI.aZo | bcI.aZE;
        bcI.bbX = bcI.baI ^ bcI.bbX;
        bcI.bbX = bcI.aZg | bcI.bbX;
        bcI.bbG = bcI.aZo | bcI.aZE;
        bcI.bbP = bcI.bbh ^ bcI.aZo;
        bcI.bbP = bcI.aZg &~ bcI.bbP;
        bcI.bbP = bcI.bbG ^ bcI.bbP;
        bcI.bbP = bcI.baa | bcI.bbP;
        bcI.bbG = bcI.aYY &~ bcI.aZo;
        bcI.bbG = bcI.aZg | bcI.bbG;
        // baU = bby ^ (bby &~ aZo) reduces to bby & aZo. Both bbq and baY absorb it before each is
        // gated by baa.
        bcI.baU = bcI.bby &~ bcI.aZo;
        bcI.baU = bcI.bby ^ bcI.baU;
        bcI.bbq = bcI.baU ^ bcI.bbq;
        bcI.bbq = bcI.baa | bcI.bbq;
        bcI.baY = bcI.baU ^ bcI.baY;
        bcI.baY = bcI.baa | bcI.baY;
        bcI.baM = bcI.baU ^ bcI.baM;
        bcI.baM = bcI.baM &~ bcI.baa;
        bcI.baM = bcI.aZo ^ bcI.baM;
        bcI.baM = bcI.aZw &~ bcI.baM;
        bcI.bbZ = bcI.baU ^ bcI.bbZ;
        bcI.baU = bcI.aZg | bcI.aZo;
        bcI.bbP = bcI.baU ^ bcI.bbP;
        bcI.bbP = bcI.aZw &~ bcI.bbP;
        bcI.baU = bcI.bbh &~ bcI.aZo;
        bcI.baU = bcI.aZE ^ bcI.baU;
        bcI.baU = bcI.baU & bcI.aZg;
        bcI.baU = bcI.aZE ^ bcI.baU;
        bcI.baU = bcI.baa | bcI.baU;
        bcI.bbA = bcI.aZo | bcI.baI;
        // bby is narrowed by aZo only after the two reads that needed its value from before the
        // call.
        bcI.bby = bcI.bby &~ bcI.aZo;
        bcI.bby = bcI.baJ ^ bcI.bby;
        bcI.bas = bcI.bby ^ bcI.bas;
        bcI.bas = bcI.bas &~ bcI.baa;
        bcI.bas = bcI.bca ^ bcI.bas;
        bcI.bca = bcI.bbp &~ bcI.aZo;
        bcI.bca = bcI.aYY ^ bcI.bca;
        bcI.bca = bcI.bca & bcI.aZg;
        bcI.bca = bcI.bbA ^ bcI.bca;
        bcI.bbq = bcI.bca ^ bcI.bbq;
        // bbh is overwritten only here, after three earlier reads of its old value. baI is
        // likewise read as an old value in bbh's update and is overwritten in the next statement.
        bcI.bbh = bcI.bbh &~ bcI.aZo;
        bcI.bbh = bcI.baI ^ bcI.bbh;
        bcI.baI = bcI.aZg &~ bcI.bbh;
        bcI.baI = bcI.bbg ^ bcI.baI;
        bcI.baU = bcI.baI ^ bcI.baU;
        bcI.bbP = bcI.baU ^ bcI.bbP;
        // aZL absorbs the bbP chain. aZH then absorbs the baM chain that follows.
        bcI.aZL = bcI.bbP ^ bcI.aZL;
        bcI.bbG = bcI.bbh ^ bcI.bbG;
        bcI.baY = bcI.bbG ^ bcI.baY;
        bcI.baM = bcI.baY ^ bcI.baM;
        bcI.aZH = bcI.baM ^ bcI.aZH;
        bcI.bcb = bcI.aZo | bcI.bcb;
        bcI.bcb = bcI.bbp ^ bcI.bcb;
        bcI.bbX = bcI.bcb ^ bcI.bbX;
        bcI.bbX = bcI.bbX &~ bcI.baa;
        bcI.bbX = bcI.bbZ ^ bcI.bbX;
        bcI.bbX = bcI.aZw &~ bcI.bbX;
        bcI.bbX = bcI.bbq ^ bcI.bbX;
        // aZt absorbs bbX. A long run follows that pairs aZt with aYX, bbz, bbN, aZB and aYV; its
        // results are the inputs for the aZd-gated terms below.
        bcI.aZt = bcI.bbX ^ bcI.aZt;
        bcI.bbX = bcI.aYX | bcI.aZt;
        bcI.baK = bcI.bbX ^ bcI.baK;
        bcI.bbW = bcI.baK ^ bcI.bbW;
        bcI.bbW = bcI.aZB &~ bcI.bbW;
        bcI.bbX = bcI.bbz | bcI.bbX;
        bcI.bbX = bcI.bbN | bcI.bbX;
        bcI.baG = bcI.aZt & bcI.baG;
        bcI.baG = bcI.aZB ^ bcI.baG;
        bcI.bbq = bcI.bbz | bcI.aZt;
        bcI.bbZ = bcI.aZt & bcI.bbk;
        // bbp = aYX ^ aZt, and bbG later extends it to a three-way XOR with bbz.
        bcI.bbp = bcI.aYX ^ bcI.aZt;
        bcI.baM = bcI.bbN | bcI.bbp;
        bcI.baY = bcI.bbp &~ bcI.bbz;
        bcI.baY = bcI.aYX ^ bcI.baY;
        bcI.bbG = bcI.bbp ^ bcI.bbz;
        bcI.bbh = bcI.bbp &~ bcI.bbz;
        bcI.bbP = bcI.aZt & bcI.aZB;
        bcI.bbP = bcI.aYV | bcI.bbP;
        bcI.bbP = bcI.baG ^ bcI.bbP;
        // baG = aYX &~ aZt, so baI = baG | aZt is aYX | aZt. With aYX=1100 and aZt=1010, baG is
        // 0100 and baI is 1110.
        bcI.baG = bcI.aYX &~ bcI.aZt;
        bcI.baU = bcI.baG &~ bcI.bbz;
        bcI.baU = bcI.baU &~ bcI.bbN;
        bcI.bbX = bcI.baG ^ bcI.bbX;
        bcI.bbX = bcI.aZB &~ bcI.bbX;
        bcI.baI = bcI.baG | bcI.aZt;
        bcI.bbg = bcI.baI ^ bcI.bbz;
        bcI.baU = bcI.bbg ^ bcI.baU;
        bcI.baG = bcI.baG &~ bcI.bbN;
        bcI.baG = bcI.baK ^ bcI.baG;
        bcI.baG = bcI.aZB & bcI.baG;
        bcI.baG = bcI.baU ^ bcI.baG;
        // baU = aZt & aYX. bbg = baU ^ (baU &~ bbz) then reduces to aZt & aYX & bbz.
        bcI.baU = bcI.aZt & bcI.aYX;
        bcI.baK = bcI.baU &~ bcI.bbN;
        bcI.baK = bcI.baY ^ bcI.baK;
        bcI.baK = bcI.aZB &~ bcI.baK;
        bcI.bbg = bcI.baU &~ bcI.bbz;
        bcI.bbg = bcI.baU ^ bcI.bbg;
        bcI.baM = bcI.bbg ^ bcI.baM;
        bcI.baM = bcI.aZB &~ bcI.baM;
        bcI.bbg = bcI.bbg &~ bcI.bbN;
        bcI.bbg = bcI.bbq ^ bcI.bbg;
        bcI.baK = bcI.bbg ^ bcI.baK;
        bcI.baU = bcI.bbN | bcI.baU;
        bcI.baU = bcI.bbG ^ bcI.baU;
        bcI.bbX = bcI.baU ^ bcI.bbX;
        bcI.baU = bcI.bcc ^ bcI.aZt;
        bcI.bbG = bcI.aZt &~ bcI.bbk;
        bcI.bbG = bcI.bbO ^ bcI.bbG;
        bcI.bbg = bcI.aZt & bcI.bbO;
        bcI.bbV = bcI.bbg ^ bcI.bbV;
        bcI.bbg = bcI.aZt &~ bcI.bbz;
        bcI.bbE = bcI.aZt ^ bcI.bbE;
        bcI.bbq = bcI.bbN &~ bcI.bbE;
        bcI.bbq = bcI.baY ^ bcI.bbq;
        bcI.baM = bcI.bbq ^ bcI.baM;
        // bbq = bcc ^ (aZt &~ bcc) is bcc | aZt. With bcc=0110 and aZt=1010, the masked term is
        // 1000 and the result is 1110.
        bcI.bbq = bcI.aZt &~ bcI.bcc;
        bcI.bbq = bcI.bcc ^ bcI.bbq;
        bcI.bbe = bcI.aZt &~ bcI.bbe;
        bcI.bbe = bcI.bbk ^ bcI.bbe;
        // baY = aZt &~ aYX makes bca = aZt &~ baY, which is aZt & aYX. The following steps build
        // bbA, and through it bbW, from this value.
        bcI.baY = bcI.aZt &~ bcI.aYX;
        bcI.bca = bcI.aZt &~ bcI.baY;
        bcI.bbA = bcI.bbz | bcI.bca;
        bcI.bbA = bcI.bbp ^ bcI.bbA;
        bcI.bbA = bcI.bbA &~ bcI.bbN;
        bcI.bbA = bcI.bbE ^ bcI.bbA;
        bcI.bbW = bcI.bbA ^ bcI.bbW;
        bcI.bbh = bcI.bca ^ bcI.bbh;
        bcI.bbg = bcI.bca ^ bcI.bbg;
        // In this pair, bca = baY ^ (baY &~ bbz) reduces to baY & bbz, and bbE = baY ^ (bbz | baY)
        // reduces to bbz &~ baY.
        bcI.bca = bcI.baY &~ bcI.bbz;

        bcI.bca = bcI.baY ^ bcI.bca;
        bcI.bbA = bcI.aZB &~ bcI.bca;
        bcI.bbE = bcI.bbz | bcI.baY;
        bcI.bbE = bcI.baY ^ bcI.bbE;
        bcI.bbE = bcI.bbN &~ bcI.bbE;
        bcI.bbE = bcI.bbp ^ bcI.bbE;
        bcI.bbA = bcI.bbE ^ bcI.bbA;
        bcI.bbE = bcI.bbN | bcI.baY;
        bcI.bbE = bcI.bbg ^ bcI.bbE;

        bcI.bbE = bcI.aZB & bcI.bbE;
        bcI.bbE = bcI.bca ^ bcI.bbE;
        // baY is widened to bbz | baY only after both reductions above have used its narrower
        // value.
        bcI.baY = bcI.bbz | bcI.baY;
        bcI.baY = bcI.baI ^ bcI.baY;
        bcI.baY = bcI.bbN | bcI.baY;
        bcI.baY = bcI.bbh ^ bcI.baY;
        bcI.baY = bcI.baY ^ bcI.aZB;
        // bat still holds aZB &~ aZl and baw holds aZB & aZl from the aZB group. These terms mix
        // aZt with those two masks under aYV.
        bcI.bbh = bcI.aZt &~ bcI.bat;
        bcI.bbh = bcI.baw ^ bcI.bbh;
        bcI.baI = bcI.aYV | bcI.bbh;
        bcI.baI = bcI.bbe ^ bcI.baI;
        bcI.bbh = bcI.aYV | bcI.bbh;
        bcI.bbh = bcI.bat ^ bcI.bbh;
        // bbk, still aZl &~ aZB, is read for bbe before it is overwritten further down with aZt &~
        // aZB.
        bcI.bbe = bcI.aZt &~ bcI.aZB;
        bcI.bbe = bcI.bbk ^ bcI.bbe;
        bcI.bbe = bcI.aYV | bcI.bbe;
        bcI.bbe = bcI.bbG ^ bcI.bbe;
        bcI.baw = bcI.aZt &~ bcI.baw;
        bcI.baw = bcI.bcc ^ bcI.baw;
        bcI.baw = bcI.aYV | bcI.baw;
        bcI.baw = bcI.bbZ ^ bcI.baw;
        // bbZ = aZB ^ (aZt &~ aZB) reduces to aZB | aZt. With aZB=1100 and aZt=1010, the masked
        // term is 0010 and the result is 1110.
        bcI.bbZ = bcI.aZt &~ bcI.aZB;
        bcI.bbZ = bcI.aZB ^ bcI.bbZ;
        bcI.bcc = bcI.bbZ &~ bcI.aYV;
        bcI.bcc = bcI.aZt ^ bcI.bcc;
        bcI.bbZ = bcI.aYV | bcI.bbZ;
        bcI.bat = bcI.aZt & bcI.bat;
        bcI.bat = bcI.aZB ^ bcI.bat;
        bcI.bbZ = bcI.bat ^ bcI.bbZ;
        bcI.bbG = bcI.aYV | bcI.bat;
        bcI.bbG = bcI.baU ^ bcI.bbG;
        bcI.bbk = bcI.aZt &~ bcI.aZB;
        bcI.bbk = bcI.aYV | bcI.bbk;
        bcI.bbk = bcI.bbq ^ bcI.bbk;
        // bbO, still aZB & aZl, is narrowed by aZt and combined with aZl and baU to finish this
        // group.
        bcI.bbO = bcI.aZt & bcI.bbO;
        bcI.bbO = bcI.aZl ^ bcI.bbO;
        bcI.bbO = bcI.aYV & bcI.bbO;
        bcI.bbO = bcI.baU ^ bcI.bbO;
        // aZN absorbs the finished baE term. From here aZN and aZb are paired, then masked by aZx
        // and aZF.
        bcI.baE = bcI.bcb ^ bcI.baE;
        bcI.baE = bcI.baa | bcI.baE;
        bcI.baE = bcI.baZ ^ bcI.baE;
        bcI.baE = bcI.baE & bcI.aZw;
        bcI.baE = bcI.bas ^ bcI.baE;
        bcI.aZN = bcI.baE ^ bcI.aZN;
        // With aZN=1100 and aZb=1010: baE, and its later recomputation as bak &~ aZb, is 0100. bas
        // starts at 0010, baU is 0110, bca is 1000, bbg is 0010 and bak is 1110.
        bcI.baE = bcI.aZN &~ bcI.aZb;
        bcI.bas = bcI.aZb &~ bcI.aZN;
        bcI.baZ = bcI.bas &~ bcI.aZx;
        bcI.baZ = bcI.bas ^ bcI.baZ;
        bcI.baZ = bcI.baZ &~ bcI.aZF;
        bcI.bas = bcI.bas &~ bcI.aZx;
        bcI.bas = bcI.baE ^ bcI.bas;
        bcI.bcb = bcI.bas &~ bcI.aZF;
        bcI.bas = bcI.bas &~ bcI.aZF;
        bcI.baU = bcI.aZN ^ bcI.aZb;
        bcI.bbq = bcI.baU &~ bcI.aZx;
        bcI.bca = bcI.aZN & bcI.aZb;
        bcI.bbg = bcI.aZb &~ bcI.bca;
        bcI.bao = bcI.bbg ^ bcI.bao;
        bcI.bbp = bcI.aZx | bcI.bbg;
        bcI.bbp = bcI.baE ^ bcI.bbp;
        bcI.bbp = bcI.bbp ^ bcI.aZF;
        bcI.bbc = bcI.bbg ^ bcI.bbc;
        bcI.bby = bcI.bbc &~ bcI.aZF;
        bcI.bas = bcI.bbc ^ bcI.bas;

        bcI.aZi = bcI.bca ^ bcI.aZi;

        bcI.bbY = bcI.aZi ^ bcI.bbY;
        bcI.baJ = bcI.bca &~ bcI.aZx;
        bcI.baJ = bcI.baJ &~ bcI.aZF;
        bcI.baJ = bcI.bbg ^ bcI.baJ;
        bcI.bbg = bcI.aZx | bcI.bca;
        bcI.bak = bcI.aZb | bcI.aZN;
        bcI.bbf = bcI.bak &~ bcI.aZx;
        // bbn = bak ^ (aZx | bak) reduces to aZx &~ bak. With aZx=1100 and bak=1010, the OR is
        // 1110 and the result is 0100.
        bcI.bbn = bcI.aZx | bcI.bak;
        bcI.bbn = bcI.bak ^ bcI.bbn;
        bcI.bbn = bcI.bbn ^ bcI.aZF;
        bcI.bac = bcI.aZx | bcI.bak;
        bcI.bac = bcI.baE ^ bcI.bac;
        bcI.bap = bcI.bac ^ bcI.bap;
        bcI.bac = bcI.bak &~ bcI.aZx;
        bcI.bac = bcI.bca ^ bcI.bac;
        bcI.bac = bcI.bac &~ bcI.aZF;
        bcI.baE = bcI.bak &~ bcI.aZb;
        bcI.bcb = bcI.baE ^ bcI.bcb;
        bcI.bbq = bcI.baE ^ bcI.bbq;
        bcI.bbs = bcI.bbq ^ bcI.bbs;
        bcI.bbq = bcI.aZF &~ bcI.bbq;
        bcI.bbq = bcI.bbc ^ bcI.bbq;
        bcI.bbc = bcI.aZx | bcI.baE;
        bcI.bbc = bcI.bca ^ bcI.bbc;
        bcI.bby = bcI.bbc ^ bcI.bby;
        bcI.bbf = bcI.baE ^ bcI.bbf;
        bcI.bbf = bcI.aZF | bcI.bbf;
        bcI.bbf = bcI.aZi ^ bcI.bbf;
        bcI.bak = bcI.aZx | bcI.bak;
        bcI.bak = bcI.baU ^ bcI.bak;
        bcI.bac = bcI.bak ^ bcI.bac;
        // aZR, last updated in the bac group, is masked by bav and folded through baD into aYW,
        // together with the pending bbv. bav, bam and baD are read here with their values from
        // before the call.
        bcI.aZR = bcI.bav & bcI.aZR;
        bcI.aZR = bcI.bam ^ bcI.aZR;
        bcI.baD = bcI.aZR | bcI.baD;
        bcI.baD = bcI.bbv ^ bcI.baD;
        bcI.aYW = bcI.baD ^ bcI.aYW;
        // Once aYW is updated, baD, bbv, baq and bbx are rebuilt from aYW, aZm, aZu and aZC, and
        // aZR is reused as scratch.
        bcI.baD = bcI.aZm & bcI.aYW;
        bcI.bbv = bcI.aZm &~ bcI.baD;
        bcI.bbv = bcI.aZu | bcI.bbv;
        bcI.bbv = bcI.aZC & bcI.bbv;
        bcI.baq = bcI.baD ^ bcI.baq;
        bcI.baq = bcI.aZC &~ bcI.baq;
        bcI.bbx = bcI.baq ^ bcI.bbx;
        bcI.bbx = bcI.bag | bcI.bbx;
        bcI.baq = bcI.baD &~ bcI.aZu;
        bcI.baq = bcI.baD ^ bcI.baq;
        bcI.baD = bcI.aZC & bcI.baq;
        bcI.baq = bcI.aZC &~ bcI.baq;
        bcI.aZR = bcI.aYW ^ bcI.aZm;
        // bam and bav both receive aZu | aZR. XOR with aZR then reduces bav to aZu &~ aZR, while
        // bam keeps the OR for bax.
        bcI.bam = bcI.aZu | bcI.aZR;
        bcI.bav = bcI.aZu | bcI.aZR;
        bcI.bav = bcI.aZR ^ bcI.bav;
        bcI.bav = bcI.aZC &~ bcI.bav;
        // bak = aZR ^ (aZR &~ aZu) reduces to aZR & aZu. With aZR=1100 and aZu=1010, it goes from
        // 0100 to 1000.
        bcI.bak = bcI.aZR &~ bcI.aZu;
        bcI.bak = bcI.aZR ^ bcI.bak;
        bcI.baD = bcI.bak ^ bcI.baD;
        bcI.bbv = bcI.bak ^ bcI.bbv;
        bcI.baC = bcI.aZR ^ bcI.baC;
        bcI.bav = bcI.baC ^ bcI.bav;
        bcI.bav = bcI.aZe | bcI.bav;
        bcI.bav = bcI.bbv ^ bcI.bav;
        bcI.bav = bcI.bag | bcI.bav;
        bcI.bbv = bcI.aZC & bcI.baC;
        bcI.baC = bcI.baC &~ bcI.aZC;
        bcI.aZR = bcI.aZu | bcI.aZR;
        bcI.aZR = bcI.aYW ^ bcI.aZR;
        bcI.bak = bcI.aYW &~ bcI.aZm;
        bcI.bak = bcI.bak ^ bcI.aZu;
        bcI.baC = bcI.bak ^ bcI.baC;
        bcI.baU = bcI.aZu | bcI.aYW;
        bcI.baU = bcI.aZC &~ bcI.baU;
        bcI.baU = bcI.aZR ^ bcI.baU;
        bcI.baU = bcI.baU &~ bcI.aZe;
        // aZR = (aYW | aZm) &~ aZm is aYW &~ aZm, the same base bak used just above.
        bcI.aZR = bcI.aYW | bcI.aZm;
        bcI.aZi = bcI.aZC & bcI.aZR;
        bcI.aZi = bcI.bak ^ bcI.aZi;
        bcI.baU = bcI.aZi ^ bcI.baU;
        bcI.aZR = bcI.aZR &~ bcI.aZm;
        bcI.bbv = bcI.aZR ^ bcI.bbv;
        bcI.bbv = bcI.aZe | bcI.bbv;
        bcI.bbv = bcI.baD ^ bcI.bbv;
        bcI.bbv = bcI.bag & bcI.bbv;
        // bad absorbs bai and is then paired with aZr, aZH and precomputed terms whose results
        // update aYY, aZs and aZa.
        bcI.bai = bcI.aYW | bcI.bai;
        bcI.bai = bcI.baO ^ bcI.bai;
        bcI.bad = bcI.bai ^ bcI.bad;
        bcI.bai = bcI.aZH | bcI.bad;
        bcI.bbs = bcI.bad &~ bcI.bbs;
        bcI.bbs = bcI.bas ^ bcI.bbs;
        bcI.bao = bcI.bad & bcI.bao;
        bcI.bao = bcI.baZ ^ bcI.bao;
        bcI.bao = bcI.bao | bcI.aZV;
        bcI.baZ = bcI.bad &~ bcI.aZr;
        bcI.bas = bcI.aZr | bcI.baZ;
        bcI.baL = bcI.bad &~ bcI.baL;
        bcI.baL = bcI.bby ^ bcI.baL;
        bcI.bbg = bcI.bad &~ bcI.bbg;
        bcI.bbg = bcI.bcb ^ bcI.bbg;
        bcI.bbg = bcI.aZV | bcI.bbg;
        bcI.bcb = bcI.aZr | bcI.bad;
        bcI.baJ = bcI.bad & bcI.baJ;
        bcI.baJ = bcI.bbp ^ bcI.baJ;
        bcI.bao = bcI.baJ ^ bcI.bao;
        bcI.aYY = bcI.bao ^ bcI.aYY;
        bcI.bac = bcI.bad &~ bcI.bac;
        bcI.bac = bcI.bbq ^ bcI.bac;
        bcI.bbg = bcI.bac ^ bcI.bbg;
        bcI.bbg = bcI.bbg ^ bcI.aZm;
        bcI.bac = bcI.bad & bcI.aZr;
        bcI.bbq = bcI.aZr &~ bcI.bad;
        bcI.bao = bcI.aZH &~ bcI.bbq;
        bcI.baJ = bcI.aZr &~ bcI.bbq;
        bcI.bap = bcI.bad & bcI.bap;
        bcI.bap = bcI.bbn ^ bcI.bap;
        bcI.bap = bcI.aZV | bcI.bap;
        bcI.bap = bcI.baL ^ bcI.bap;
        bcI.aZs = bcI.bap ^ bcI.aZs;
        bcI.bbY = bcI.bad & bcI.bbY;
        bcI.bbY = bcI.bbf ^ bcI.bbY;
        bcI.bbY = bcI.bbY &~ bcI.aZV;
        bcI.bbY = bcI.bbs ^ bcI.bbY;
        bcI.aZa = bcI.bbY ^ bcI.aZa;
        // bbY is reused as bad ^ aZr only after aZa has absorbed its previous value.
        bcI.bbY = bcI.bad ^ bcI.aZr;
        bcI.bbr = bcI.aYW | bcI.bbr;
        bcI.bbr = bcI.bax ^ bcI.bbr;
        // aZf absorbs a term built from aYW, bbr's value before the call and bax. bbr is then
        // rebuilt for baq from aYW, aZu and aZm.
        bcI.aZf = bcI.bbr ^ bcI.aZf;
        bcI.bbr = bcI.aYW &~ bcI.aZu;
        bcI.bbr = bcI.aZm ^ bcI.bbr;
        bcI.baq = bcI.bbr ^ bcI.baq;
        bcI.bbr = bcI.aZu | bcI.aYW;
        bcI.bbr = bcI.aYW ^ bcI.bbr;
        bcI.bax = bcI.aZC &~ bcI.bbr;
        bcI.bax = bcI.bam ^ bcI.bax;
        bcI.bax = bcI.aZe | bcI.bax;
        bcI.bbB = bcI.aYW | bcI.bbB;
        bcI.bbB = bcI.bbQ ^ bcI.bbB;
        // aZd absorbs bbB. Each following term ANDs aZd into a value built in the aZt group before
        // combining it with baf.
        bcI.aZd = bcI.bbB ^ bcI.aZd;
        bcI.bbP = bcI.aZd & bcI.bbP;
        bcI.bbP = bcI.bbh ^ bcI.bbP;
        bcI.bbP = bcI.baf & bcI.bbP;
        bcI.bbV = bcI.aZd & bcI.bbV;
        bcI.bbV = bcI.baw ^ bcI.bbV;
        bcI.bbV = bcI.bbV | bcI.baf;
        bcI.bat = bcI.aZd & bcI.bat;
        bcI.bat = bcI.bbD ^ bcI.bat;
        bcI.bat = bcI.baf | bcI.bat;
        bcI.bbk = bcI.aZd & bcI.bbk;
        bcI.bbk = bcI.baI ^ bcI.bbk;
        bcI.bbk = bcI.bbk &~ bcI.baf;
        bcI.bbZ = bcI.aZd & bcI.bbZ;
        bcI.bbZ = bcI.bbe ^ bcI.bbZ;
        bcI.bat = bcI.bbZ ^ bcI.bat;
        bcI.aZK = bcI.bat ^ bcI.aZK;
        bcI.bcc = bcI.aZd &~ bcI.bcc;
        bcI.bcc = bcI.bbG ^ bcI.bcc;
        bcI.bbV = bcI.bcc ^ bcI.bbV;
        bcI.aZw = bcI.bbV ^ bcI.aZw;
        // bbV = aZa ^ (aZa &~ aZw) reduces to aZa & aZw.
        bcI.bbV = bcI.aZa &~ bcI.aZw;
        bcI.bbV = bcI.aZa ^ bcI.bbV;
        bcI.bbG = bcI.aZw | bcI.aZa;
        bcI.bat = bcI.aZa ^ bcI.aZw;
        bcI.bbZ = bcI.aZa &~ bcI.aZw;
        bcI.bbP = bcI.bcc ^ bcI.bbP;
        bcI.aZA = bcI.bbP ^ bcI.aZA;

        bcI.bbb = bcI.aZd & bcI.bbb;

        bcI.bbb = bcI.bbO ^ bcI.bbb;
        bcI.bbk = bcI.bbb ^ bcI.bbk;
        bcI.baB = bcI.bbk ^ bcI.baB;

        bcI.bbk = bcI.aZa | bcI.baB;
        bcI.bbb = bcI.aZa &~ bcI.baB;
        bcI.bah = bcI.bah &~ bcI.aYW;
        bcI.bah = bcI.bbJ ^ bcI.bah;
        // bab absorbs bah and is then paired with aZD: bcc and bbe both equal bab | aZD, and bbD
        // is bab & aZD. With bab=1100 and aZD=1010, baI is 0100, bbD is 1000 and bcc is 1110.
        bcI.bab = bcI.bah ^ bcI.bab;
        bcI.bah = bcI.aZL & bcI.bab;
        bcI.bbJ = bcI.aZD ^ bcI.bab;
        bcI.bbO = bcI.aZL & bcI.bbJ;
        bcI.bbP = bcI.aZD &~ bcI.bab;
        bcI.bcc = bcI.bab | bcI.bbP;
        bcI.bbe = bcI.aZD | bcI.bab;
        bcI.baI = bcI.bab &~ bcI.aZD;
        bcI.bbD = bcI.bab &~ bcI.baI;
        bcI.baw = bcI.aZT &~ bcI.baI;
        // bbh here is aYW &~ aZu, the same first step bbr took earlier. It feeds bbB now and is
        // reused for another aZe-gated term before aZv absorbs it.
        bcI.bbh = bcI.aYW &~ bcI.aZu;
        bcI.bbB = bcI.bbh &~ bcI.aZC;
        bcI.bbB = bcI.aZe | bcI.bbB;
        bcI.bbB = bcI.baC ^ bcI.bbB;
        bcI.bbx = bcI.bbB ^ bcI.bbx;
        // aZJ absorbs bbx and then gates bbE, baG, baM and baK. Three of those reach aZk, aZG and
        // aZo.
        bcI.aZJ = bcI.bbx ^ bcI.aZJ;
        bcI.bbE = bcI.aZJ &~ bcI.bbE;
        bcI.bbE = bcI.bbA ^ bcI.bbE;
        bcI.aZk = bcI.bbE ^ bcI.aZk;
        bcI.bbE = bcI.aZk &~ bcI.aZs;
        bcI.bbA = bcI.aZA | bcI.aZk;

        bcI.bbx = bcI.aZk & bcI.aZs;
        bcI.baG = bcI.aZJ &~ bcI.baG;

        bcI.baG = bcI.bbW ^ bcI.baG;
        bcI.baG = bcI.baG ^ bcI.aYW;
        bcI.bbW = bcI.baG & bcI.bbg;
        bcI.baM = bcI.aZJ &~ bcI.baM;
        bcI.baM = bcI.baY ^ bcI.baM;
        bcI.aZG = bcI.baM ^ bcI.aZG;
        bcI.baM = bcI.aZG &~ bcI.aZa;
        bcI.baY = bcI.aZa | bcI.aZG;
        bcI.baK = bcI.aZJ & bcI.baK;
        bcI.baK = bcI.bbX ^ bcI.baK;
        bcI.aZo = bcI.baK ^ bcI.aZo;
        bcI.baK = bcI.aZo &~ bcI.aZw;
        bcI.bbX = bcI.aZw | bcI.aZo;
        bcI.bbh = bcI.aZC & bcI.bbh;
        bcI.bbh = bcI.bbr ^ bcI.bbh;
        bcI.bbh = bcI.aZe | bcI.bbh;
        bcI.bbh = bcI.baq ^ bcI.bbh;
        bcI.bbv = bcI.bbh ^ bcI.bbv;
        // aZv absorbs bbv. The long group after it pairs aZv with bab, aZD, aZL, bbz and aYX.
        bcI.aZv = bcI.bbv ^ bcI.aZv;
        bcI.bbv = bcI.aZv &~ bcI.bbe;
        bcI.bbv = bcI.aZL & bcI.bbv;
        bcI.baq = bcI.aZv &~ bcI.bab;
        bcI.baq = bcI.aZL | bcI.baq;
        bcI.bbe = bcI.bbe ^ bcI.aZv;
        bcI.bbv = bcI.bbe ^ bcI.bbv;
        bcI.bbr = bcI.aZv & bcI.aZD;
        bcI.bbr = bcI.bab ^ bcI.bbr;
        bcI.bbr = bcI.aZL & bcI.bbr;
        bcI.bbB = bcI.aZv &~ bcI.baI;
        bcI.bbB = bcI.bbP ^ bcI.bbB;
        bcI.baC = bcI.aZL & bcI.bbB;
        bcI.baC = bcI.bbD ^ bcI.baC;
        bcI.bbQ = bcI.aZv & bcI.bcc;
        bcI.bbQ = bcI.aZD ^ bcI.bbQ;
        bcI.bah = bcI.bbQ ^ bcI.bah;
        bcI.bah = bcI.aZT & bcI.bah;
        // bam and bbQ both become aYX | bbz | aZv. XOR with aZv then reduces bbQ to (aYX | bbz) &~
        // aZv.
        bcI.bbQ = bcI.bbz | bcI.aZv;
        bcI.bam = bcI.aYX | bcI.bbQ;
        bcI.bbQ = bcI.aYX | bcI.bbQ;

        bcI.bbQ = bcI.aZv ^ bcI.bbQ;
        bcI.bbs = bcI.aZv &~ bcI.aZD;
        bcI.bbs = bcI.bbJ ^ bcI.bbs;
        bcI.bbf = bcI.aZL & bcI.bbs;
        bcI.bbs = bcI.bbs &~ bcI.aZL;
        bcI.bap = bcI.aZv &~ bcI.bbD;
        bcI.bap = bcI.bab ^ bcI.bap;
        bcI.baL = bcI.aZv & bcI.bbz;
        bcI.bbn = bcI.baL &~ bcI.aZD;
        bcI.bbn = bcI.in ^ bcI.bbn;
        bcI.bbn = bcI.bbn &~ bcI.baW;
        bcI.bbp = bcI.baL &~ bcI.aYX;
        bcI.bby = bcI.baL ^ bcI.aYX;
        bcI.bby = bcI.bby | bcI.aZD;

        bcI.bby = bcI.baL ^ bcI.bby;
        bcI.bby = bcI.baW | bcI.bby;
        bcI.baO = bcI.aZv &~ bcI.baI;
        bcI.baO = bcI.baI ^ bcI.baO;
        bcI.baO = bcI.baO &~ bcI.aZL;
        bcI.baO = bcI.bbB ^ bcI.baO;
        bcI.baw = bcI.baO ^ bcI.baw;
        bcI.baO = bcI.bbz ^ bcI.aZv;

        bcI.bam = bcI.baO ^ bcI.bam;
        bcI.bbB = bcI.aZD & bcI.bam;
        bcI.bbB = bcI.baW | bcI.bbB;

        bcI.bam = bcI.aZD &~ bcI.bam;
        bcI.baD = bcI.aYX | bcI.baO;
        bcI.aZR = bcI.baD | bcI.aZD;
        bcI.aZR = bcI.bbQ ^ bcI.aZR;
        bcI.bby = bcI.aZR ^ bcI.bby;
        bcI.bby = bcI.aZf & bcI.bby;

        bcI.baD = bcI.baD &~ bcI.aZD;
        // aZR = aZv &~ bbz feeds bbQ before aZv &~ aZR turns it into aZv & bbz. With aZv=1100 and
        // bbz=1010, the values are 0100 and then 1000.
        bcI.aZR = bcI.aZv &~ bcI.bbz;
        bcI.baN = bcI.aZR ^ bcI.baN;
        bcI.baN = bcI.baN &~ bcI.baW;
        bcI.bbQ = bcI.aZR ^ bcI.aYX;
        bcI.aZR = bcI.aZv &~ bcI.aZR;
        bcI.aZR = bcI.aYX | bcI.aZR;
        bcI.aZR = bcI.baL ^ bcI.aZR;
        bcI.aZR = bcI.aZD &~ bcI.aZR;
        bcI.aZR = bcI.baO ^ bcI.aZR;
        bcI.aZi = bcI.aZv & bcI.baI;
        bcI.aZi = bcI.baI ^ bcI.aZi;
        bcI.aZi = bcI.aZL &~ bcI.aZi;
        bcI.aZi = bcI.bbe ^ bcI.aZi;
        bcI.bah = bcI.aZi ^ bcI.bah;
        bcI.aZi = bcI.aZv &~ bcI.aZD;
        bcI.aZi = bcI.bab ^ bcI.aZi;
        bcI.bbs = bcI.aZi ^ bcI.bbs;
        bcI.bbs = bcI.aZT &~ bcI.bbs;
        bcI.bbe = bcI.aZL &~ bcI.aZi;
        bcI.bbe = bcI.bap ^ bcI.bbe;
        bcI.bbe = bcI.aZT & bcI.bbe;
        bcI.bap = bcI.aZv &~ bcI.bbJ;
        bcI.bap = bcI.bbJ ^ bcI.bap;
        bcI.bbO = bcI.bap ^ bcI.bbO;
        bcI.bbO = bcI.aZT &~ bcI.bbO;
        bcI.bbO = bcI.baC ^ bcI.bbO;
        bcI.bbO = bcI.aYZ | bcI.bbO;
        bcI.bap = bcI.aZL &~ bcI.bap;
        bcI.baC = bcI.aZv &~ bcI.bbP;
        bcI.baC = bcI.bbJ ^ bcI.baC;
        bcI.baC = bcI.aZL | bcI.baC;
        bcI.baC = bcI.aZi ^ bcI.baC;
        bcI.bbe = bcI.baC ^ bcI.bbe;
        bcI.bbO = bcI.bbe ^ bcI.bbO;
        // aZc absorbs bbO here. bbA, still aZA | aZk, is immediately narrowed by the new aZc.
        bcI.aZc = bcI.bbO ^ bcI.aZc;
        bcI.bbA = bcI.aZc & bcI.bbA;
        bcI.bbO = bcI.aZv &~ bcI.aZD;
        bcI.bbO = bcI.bbD ^ bcI.bbO;
        bcI.bbD = bcI.aZL &~ bcI.bbO;
        bcI.bbD = bcI.bbO ^ bcI.bbD;
        bcI.bbO = bcI.aZv & bcI.bab;
        bcI.bbO = bcI.bbJ ^ bcI.bbO;
        bcI.bbJ = bcI.aZL & bcI.bbO;
        bcI.bbJ = bcI.aZD ^ bcI.bbJ;
        bcI.bbJ = bcI.aZT & bcI.bbJ;
        bcI.bbJ = bcI.bbr ^ bcI.bbJ;
        bcI.bbJ = bcI.aYZ | bcI.bbJ;
        bcI.baq = bcI.bbO ^ bcI.baq;
        bcI.bbs = bcI.baq ^ bcI.bbs;
        bcI.bbJ = bcI.bbs ^ bcI.bbJ;
        bcI.aZq = bcI.bbJ ^ bcI.aZq;
        // bbJ = aZG &~ aZq, so bbs = aZG &~ bbJ is aZG & aZq. With aZG=1100 and aZq=1010, they are
        // 0100 and 1000.
        bcI.bbJ = bcI.aZG &~ bcI.aZq;
        bcI.bbs = bcI.aZG &~ bcI.bbJ;
        bcI.baY = bcI.bbJ ^ bcI.baY;
        bcI.baY = bcI.baY &~ bcI.baB;
        bcI.baY = bcI.aZq ^ bcI.baY;
        bcI.baq = bcI.aZa | bcI.bbJ;
        bcI.baq = bcI.aZG ^ bcI.baq;
        bcI.baq = bcI.baB | bcI.baq;
        bcI.bbO = bcI.aZa | bcI.bbJ;
        bcI.bbr = bcI.bbJ &~ bcI.aZa;
        // bbe = aZq &~ aZG, so bbs becomes aZG | aZq before it is masked by aZa and XORed with
        // aZq.
        bcI.bbe = bcI.aZq &~ bcI.aZG;
        bcI.baC = bcI.aZa | bcI.bbe;
        bcI.aZi = bcI.aZa | bcI.bbe;
        bcI.aZi = bcI.bbs ^ bcI.aZi;
        bcI.bbs = bcI.aZG | bcI.bbe;
        bcI.baC = bcI.bbs ^ bcI.baC;
        bcI.baC = bcI.baB | bcI.baC;
        bcI.bbs = bcI.bbs &~ bcI.aZa;
        bcI.bbs = bcI.aZq ^ bcI.bbs;
        bcI.baC = bcI.bbs ^ bcI.baC;
        bcI.bbe = bcI.bbe &~ bcI.aZa;
        bcI.bbe = bcI.bbJ ^ bcI.bbe;
        bcI.bbb = bcI.bbe ^ bcI.bbb;
        bcI.bbe = bcI.aZG | bcI.aZq;
        bcI.baM = bcI.bbe ^ bcI.baM;
        bcI.bbe = bcI.baB &~ bcI.baM;
        bcI.bbe = bcI.aZq ^ bcI.bbe;
        bcI.baq = bcI.baM ^ bcI.baq;
        bcI.baM = bcI.aZq ^ bcI.aZa;
        bcI.bbJ = bcI.baM | bcI.baB;
        bcI.bbJ = bcI.bbr ^ bcI.bbJ;
        bcI.baM = bcI.baM | bcI.baB;
        bcI.baM = bcI.aZi ^ bcI.baM;
        bcI.aZi = bcI.aZq ^ bcI.aZG;
        bcI.bbO = bcI.aZi ^ bcI.bbO;
        bcI.bbk = bcI.bbO ^ bcI.bbk;
        bcI.bbO = bcI.aZv & bcI.bcc;
        bcI.bap = bcI.bbO ^ bcI.bap;
        bcI.bap = bcI.aZT & bcI.bap;
        bcI.bap = bcI.bbv ^ bcI.bap;
        bcI.bap = bcI.bap &~ bcI.aYZ;
        bcI.bap = bcI.baw ^ bcI.bap;
        // baa absorbs bap. With the new baa, bap and baw hold baa &~ aZK, bbv, bbO and bbs hold
        // baa & aZK, and bbr holds aYY & (aZK ^ baa).
        bcI.baa = bcI.bap ^ bcI.baa;
        bcI.bap = bcI.baa &~ bcI.aZK;
        bcI.baw = bcI.baa &~ bcI.aZK;
        bcI.bbv = bcI.baa & bcI.aZK;
        bcI.bbO = bcI.baa & bcI.aZK;
        bcI.aZi = bcI.baa & bcI.aYY;
        bcI.bbr = bcI.aZK ^ bcI.baa;
        bcI.bbr = bcI.aYY & bcI.bbr;
        bcI.bbs = bcI.baa & bcI.aZK;
        // bcc still holds bab | aZD from the aZD pairing. Gated by aZv, it joins bbf, which aZQ
        // absorbs.
        bcI.bcc = bcI.aZv & bcI.bcc;
        bcI.bcc = bcI.bbP ^ bcI.bcc;
        bcI.bbf = bcI.bcc ^ bcI.bbf;
        bcI.bbf = bcI.aZT &~ bcI.bbf;
        bcI.bbf = bcI.bbD ^ bcI.bbf;
        bcI.bbf = bcI.bbf &~ bcI.aYZ;
        bcI.bbf = bcI.bah ^ bcI.bbf;
        bcI.aZQ = bcI.bbf ^ bcI.aZQ;
        // bbf = bbz &~ aZv, so bah = bbf | aZv is bbz | aZv. With bbz=1100 and aZv=1010, these are
        // 0100 and 1110.
        bcI.bbf = bcI.bbz &~ bcI.aZv;
        bcI.bah = bcI.bbf | bcI.aZv;
        bcI.bbD = bcI.bah &~ bcI.aYX;

        bcI.bbD = bcI.bbz ^ bcI.bbD;
        bcI.baD = bcI.bbD ^ bcI.baD;
        bcI.bbB = bcI.baD ^ bcI.bbB;
        bcI.bby = bcI.bbB ^ bcI.bby;
        // bby is XORed with aZu and then paired with bbg: bbB and bcc both receive bbg | bby, and
        // baD and bbP both receive bby &~ bbg.
        bcI.bby = bcI.bby ^ bcI.aZu;
        bcI.bbB = bcI.bbg | bcI.bby;
        bcI.baD = bcI.bby &~ bcI.bbg;
        bcI.bcc = bcI.bbg | bcI.bby;
        bcI.bbP = bcI.bby &~ bcI.bbg;
        bcI.bam = bcI.bbD ^ bcI.bam;
        // bah, still bbz | aZv, is cleared of its aYX and aZD bits before joining bbp.
        bcI.bah = bcI.bah &~ bcI.aYX;
        bcI.bah = bcI.bah &~ bcI.aZD;
        bcI.bah = bcI.bbp ^ bcI.bah;
        bcI.bah = bcI.aZf &~ bcI.bah;
        bcI.bbF = bcI.bbf ^ bcI.bbF;
        bcI.bbF = bcI.bbF | bcI.aZD;
        bcI.bbF = bcI.aYX ^ bcI.bbF;
        bcI.bbF = bcI.baW | bcI.bbF;
        bcI.bbp = bcI.aYX | bcI.bbf;
        bcI.bbp = bcI.bbz ^ bcI.bbp;
        bcI.baI = bcI.aZD & bcI.bbp;
        bcI.baI = bcI.bbQ ^ bcI.baI;
        bcI.baI = bcI.baI &~ bcI.baW;
        bcI.baI = bcI.aZR ^ bcI.baI;
        bcI.bbp = bcI.bbp &~ bcI.aZD;
        bcI.bbp = bcI.baO ^ bcI.bbp;
        bcI.bbF = bcI.bbp ^ bcI.bbF;
        // bbp = bbf ^ (bbf &~ aYX) reduces to bbf & aYX before the aZD mask.
        bcI.bbp = bcI.bbf &~ bcI.aYX;
        bcI.bbp = bcI.bbf ^ bcI.bbp;
        bcI.bbp = bcI.aZD & bcI.bbp;
        bcI.bbp = bcI.in ^ bcI.bbp;
        bcI.bbn = bcI.bbp ^ bcI.bbn;
        bcI.bbn = bcI.aZf &~ bcI.bbn;
        bcI.bbn = bcI.baI ^ bcI.bbn;
        // aZI absorbs bbn, and the last pairings with aZA follow: bbn and bbp both get aZI &~ aZA,
        // in and aZR both get aZI & aZA, and baI gets their XOR.
        bcI.aZI = bcI.bbn ^ bcI.aZI;

        bcI.bbn = bcI.aZI &~ bcI.aZA;
        bcI.baI = bcI.aZA ^ bcI.aZI;
        bcI.bbp = bcI.aZI &~ bcI.aZA;
        bcI.in = bcI.aZI & bcI.aZA;
        bcI.aZR = bcI.aZI & bcI.aZA;
        // bak becomes aYX | (bbz &~ aZv), using bbf from above, while baO still holds bbz ^ aZv.
        // Whatever these scratch fields hold at return stays in the shared state.
        bcI.bak = bcI.aYX | bcI.bbf;
        bcI.bak = bcI.baO ^ bcI.bak;

    }

}
