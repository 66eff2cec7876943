/*
 * Evaluates one fixed network of AND, OR, XOR and NOT operations over the integer fields of a
 * shared gm object, as the single method c of the gn interface. A gz instance keeps only a
 * reference to that state. c reads values already present in it, overwrites many fields with
 * intermediate terms, and XOR-folds results into others. Because of this, both the order of its
 * statements and the state left by earlier code decide the outcome. Only bitwise operators appear,
 * with no shifts or arithmetic, so each bit position is transformed independently of every other.
 * All of the method's effect lands in the shared state.
 */
package com.google.android.gms.d;

/**
 * Applies the same gate sequence to the gm it was built with on every call to c and keeps no state
 * of its own. Two gz objects built on the same gm therefore act on the same fields.
 */
final class gz implements gn {
    /**
     * Holds every operand and every result of c. Changes made here are visible to any other code
     * holding the same gm, and values left there earlier become inputs to the next call.
     */
    private gm bcI;

    private gz(gm state) {
        this.bcI = state;
    }

    /**
     * Forwards to the private constructor; only the state reference is kept.
     */
    gz(gm state, byte b) {
        this(state);
    }

    /**
     * Runs the whole network once, top to bottom, with no branches or loops, so every call does
     * the same fixed amount of work. The form x ^ -1 flips every bit of x, because -1 has all bits
     * set. So (a ^ -1) & b keeps the bits of b where a is 0. Example in four bits: a = 1100 and b
     * = 1010 give 0011 & 1010 = 0010.
     */
    @Override
    public final void c(byte[] in, byte[] out) {
        // aYW starts as scratch. These four steps build ~bbo & (aZL | (bbD ^ (aZv & baj))) from
        // the incoming values. The new bbI is then XORed in, and that result stays in aYW until it
        // is folded into bbD far below. bbD must still hold its incoming value here, since it is
        // rewritten further down.
        this.bcI.aYW = this.bcI.aZv & this.bcI.baj;
        this.bcI.aYW = this.bcI.bbD ^ this.bcI.aYW;
        this.bcI.aYW = this.bcI.aZL | this.bcI.aYW;
        this.bcI.aYW = (this.bcI.bbo ^ -1) & this.bcI.aYW;
        // bcp holds aZT ^ (aZv & ~aYZ) only briefly. XORing it into bbI folds the term into the
        // value bbI carried in rather than replacing it.
        this.bcI.bcp = (this.bcI.aYZ ^ -1) & this.bcI.aZv;
        this.bcI.bcp = this.bcI.aZT ^ this.bcI.bcp;
        this.bcI.bbI = this.bcI.bcp ^ this.bcI.bbI;
        this.bcI.aYW = this.bcI.bbI ^ this.bcI.aYW;
        // bct starts from its own previous value, so the result depends on what the state held
        // before c ran. bct becomes bcw ^ (aZv & ~bct) and is then folded into bbC and on into
        // bcm.
        this.bcI.bct = (this.bcI.bct ^ -1) & this.bcI.aZv;
        this.bcI.bct = this.bcI.bcw ^ this.bcI.bct;
        this.bcI.bbC = this.bcI.bct ^ this.bcI.bbC;
        this.bcI.bcm = this.bcI.bbC ^ this.bcI.bcm;
        // bbC is overwritten right after it was folded into bcm, and that fold must come first, or
        // bcm would receive the new term. The mask aZv & ~aYZ is built again here because bcp no
        // longer holds it.
        this.bcI.bbC = (this.bcI.aYZ ^ -1) & this.bcI.aZv;
        this.bcI.bbC = this.bcI.baj ^ this.bcI.bbC;
        this.bcI.baR = this.bcI.bbC ^ this.bcI.baR;
        this.bcI.bbM = this.bcI.baR ^ this.bcI.bbM;
        // baR, aZN and bah form a chain. The fresh baR term is folded into aZN, and that result
        // into bah, so each step reads the value the step before has just written.
        this.bcI.baR = (this.bcI.aZT ^ -1) & this.bcI.aZv;
        this.bcI.aZN = this.bcI.baR ^ this.bcI.aZN;
        this.bcI.bah = this.bcI.aZN ^ this.bcI.bah;
        // bbD switches from input to temporary here. The AND keeps only the bbD bits where aZv is
        // set, and the result is folded into bcg. bbD is then narrowed by aZL and XORed with bao,
        // which is the form later masked by aZD.
        this.bcI.bbD = this.bcI.aZv & this.bcI.bbD;
        this.bcI.bbD = this.bcI.bcs ^ this.bcI.bbD;
        this.bcI.bcg = this.bcI.bbD ^ this.bcI.bcg;
        this.bcI.bbD = this.bcI.aZL & this.bcI.bbD;
        this.bcI.bbD = this.bcI.bao ^ this.bcI.bbD;
        // bcy goes through XOR, AND-NOT, XOR, OR and XOR. At the AND-NOT step its bits survive
        // only where aZL is set and bcy and aZv agreed. Example: bcy = 0110 and aZv = 0101 give
        // 0011, then ~0011 & 1111 = 1100.
        this.bcI.bcy = this.bcI.bcy ^ this.bcI.aZv;
        this.bcI.bcy = (this.bcI.bcy ^ -1) & this.bcI.aZL;
        this.bcI.bcy = this.bcI.bbr ^ this.bcI.bcy;
        this.bcI.bcy = this.bcI.bbo | this.bcI.bcy;
        this.bcI.bcy = this.bcI.bcg ^ this.bcI.bcy;
        // This chain ends by folding into aZa, which then drives the next many steps. bbs, baS and
        // baz each hold their own folded value only until they are reassigned a few steps later.
        this.bcI.bbs = this.bcI.bbm ^ this.bcI.bbs;
        this.bcI.baS = this.bcI.bbs ^ this.bcI.baS;
        this.bcI.baz = this.bcI.baS ^ this.bcI.baz;
        this.bcI.aZa = this.bcI.baz ^ this.bcI.aZa;
        // With aZa updated, several products of aZa, aZq and aZG are built side by side. baz ends
        // as aZa ^ ((aZq | aZa) & ~aZG). Per bit, that is aZa where aZG is 1, and aZq & ~aZa where
        // aZG is 0.
        this.bcI.baz = this.bcI.aZq | this.bcI.aZa;
        this.bcI.baS = this.bcI.aZG | this.bcI.baz;
        this.bcI.bbs = (this.bcI.aZq ^ -1) & this.bcI.baz;
        this.bcI.baz = (this.bcI.aZG ^ -1) & this.bcI.baz;
        this.bcI.baz = this.bcI.aZa ^ this.bcI.baz;
        this.bcI.bbm = this.bcI.aZa & this.bcI.aZq;
        this.bcI.bcg = this.bcI.aZG | this.bcI.bbm;
        this.bcI.bcg = this.bcI.bbs ^ this.bcI.bcg;
        this.bcI.bcd = this.bcI.bcg ^ this.bcI.bcd;
        // The OR followed by XOR with bbm reduces to aZG & ~bbm. Checked per bit: aZG = 1 and bbm
        // = 0 give 1 then 1; aZG = 1 and bbm = 1 give 1 then 0; aZG = 0 gives bbm ^ bbm = 0.
        this.bcI.bbs = this.bcI.aZG | this.bcI.bbm;
        this.bcI.bbs = this.bcI.bbm ^ this.bcI.bbs;
        this.bcI.bbr = (this.bcI.aZG ^ -1) & this.bcI.bbm;
        this.bcI.bao = this.bcI.aZG | this.bcI.bbm;
        this.bcI.bao = this.bcI.aZy & this.bcI.bao;
        // This pair gives bbm ^ (bbm & ~aZG), which is bbm & aZG. The result is then complemented
        // and masked by aZy, so bcs keeps the aZy bits where bbm and aZG are not both set.
        this.bcI.bcs = (this.bcI.aZG ^ -1) & this.bcI.bbm;
        this.bcI.bcs = this.bcI.bbm ^ this.bcI.bcs;
        this.bcI.bcs = (this.bcI.bcs ^ -1) & this.bcI.aZy;
        // bbm changes role here, from a product of aZa and aZq to the mask bbS & ~aZa. Every use
        // of the old bbm lies above this point, so moving any of them below would read the new
        // value.
        this.bcI.bbm = (this.bcI.aZa ^ -1) & this.bcI.bbS;
        this.bcI.aZS = this.bcI.bbm ^ this.bcI.aZS;
        this.bcI.aZS = this.bcI.bbl | this.bcI.aZS;
        // aZN becomes bbm ^ (aZC & ~bbm), which equals bbm | aZC because the two XOR operands
        // share no set bit. It is then cleared wherever bbl is set.
        this.bcI.aZN = (this.bcI.bbm ^ -1) & this.bcI.aZC;
        this.bcI.aZN = this.bcI.bbm ^ this.bcI.aZN;
        this.bcI.aZN = (this.bcI.bbl ^ -1) & this.bcI.aZN;
        this.bcI.baR = (this.bcI.bbm ^ -1) & this.bcI.aZC;
        this.bcI.baR = this.bcI.aZa ^ this.bcI.baR;
        this.bcI.aZS = this.bcI.baR ^ this.bcI.aZS;
        // baR is given the same value again because its previous copy has just been folded into
        // aZS. This fresh copy waits until it is combined with baI and bbl further down.
        this.bcI.baR = (this.bcI.bbm ^ -1) & this.bcI.aZC;
        // bbC = aZa | bbm feeds baj, aZx and bct while it is still the wide union. Only after that
        // is it narrowed to aZC & bbC and XORed with bbm, so those three steps must stay before
        // the narrowing.
        this.bcI.bbC = this.bcI.aZa | this.bcI.bbm;
        this.bcI.baj = (this.bcI.bbl ^ -1) & this.bcI.bbC;
        this.bcI.aZx = this.bcI.bbC ^ this.bcI.aZx;
        this.bcI.bct = this.bcI.bbC ^ this.bcI.aZC;
        this.bcI.bbC = this.bcI.aZC & this.bcI.bbC;
        this.bcI.bbC = this.bcI.bbm ^ this.bcI.bbC;
        this.bcI.bcw = (this.bcI.bbl ^ -1) & this.bcI.bbC;
        // bbI = aZC & ~aZa is widened by bbl, XORed with bct and then ORed with aZU. So at this
        // point bcp has every aZU bit set, whatever the other operands hold.
        this.bcI.bbI = (this.bcI.aZa ^ -1) & this.bcI.aZC;
        this.bcI.bcp = this.bcI.bbl | this.bcI.bbI;
        this.bcI.bcp = this.bcI.bct ^ this.bcI.bcp;
        this.bcI.bcp = this.bcI.aZU | this.bcI.bcp;
        // bct = aZa ^ aZq is a shared difference term. It masks aZG, aZy and baS in the steps
        // below and stays unchanged until it is folded into bbr.
        this.bcI.bct = this.bcI.aZa ^ this.bcI.aZq;
        this.bcI.aZV = (this.bcI.aZG ^ -1) & this.bcI.bct;
        this.bcI.aZV = this.bcI.aZa ^ this.bcI.aZV;
        this.bcI.bce = (this.bcI.bct ^ -1) & this.bcI.aZy;
        this.bcI.bce = this.bcI.baz ^ this.bcI.bce;
        this.bcI.bce = (this.bcI.bce ^ -1) & this.bcI.baB;
        this.bcI.baS = this.bcI.bct ^ this.bcI.baS;
        this.bcI.baS = (this.bcI.baS ^ -1) & this.bcI.aZy;
        this.bcI.baS = this.bcI.aZV ^ this.bcI.baS;
        // aZV is rebuilt from bct because its first value has already gone into baS. The second
        // copy is XORed with aZq instead of aZa, masked by aZy, and later also masked by baB.
        this.bcI.aZV = (this.bcI.aZG ^ -1) & this.bcI.bct;
        this.bcI.aZV = this.bcI.aZq ^ this.bcI.aZV;
        this.bcI.baz = (this.bcI.aZV ^ -1) & this.bcI.aZy;
        this.bcI.baz = this.bcI.aZa ^ this.bcI.baz;
        this.bcI.baz = this.bcI.baB & this.bcI.baz;
        this.bcI.baz = this.bcI.bcd ^ this.bcI.baz;
        this.bcI.aZV = (this.bcI.aZV ^ -1) & this.bcI.aZy;
        this.bcI.aZV = this.bcI.bbs ^ this.bcI.aZV;
        this.bcI.aZV = (this.bcI.aZV ^ -1) & this.bcI.baB;
        // bbs is built from bct and bcg, masked by baB, and XORed with baS. It is then split into
        // two views by bbl: the OR goes to baS and the AND stays in bbs.
        this.bcI.bbs = (this.bcI.bct ^ -1) & this.bcI.aZy;
        this.bcI.bbs = this.bcI.bcg ^ this.bcI.bbs;
        this.bcI.bbs = this.bcI.baB & this.bcI.bbs;
        this.bcI.bbs = this.bcI.baS ^ this.bcI.bbs;
        this.bcI.baS = this.bcI.bbl | this.bcI.bbs;
        this.bcI.bbs = this.bcI.bbs & this.bcI.bbl;
        // bbr picks up bct before bct is reused. bbr and bcs then combine into bce, whose
        // bbl-masked forms go two ways: the OR with bbl leads toward baZ, and the AND with bbl
        // leads toward bcc.
        this.bcI.bbr = this.bcI.bct ^ this.bcI.bbr;
        this.bcI.bcs = this.bcI.bbr ^ this.bcI.bcs;
        this.bcI.bce = this.bcI.bcs ^ this.bcI.bce;
        this.bcI.bcs = this.bcI.bbl | this.bcI.bce;
        this.bcI.bcs = this.bcI.baz ^ this.bcI.bcs;
        // baZ is folded from the value it carried in and is not reassigned afterwards in this
        // method. bcs then takes baK ^ baZ and keeps it unchanged until it is read in the baK and
        // baZ group far below.
        this.bcI.baZ = this.bcI.bcs ^ this.bcI.baZ;
        this.bcI.bcs = this.bcI.baK ^ this.bcI.baZ;
        this.bcI.bce = this.bcI.bbl & this.bcI.bce;
        this.bcI.bce = this.bcI.baz ^ this.bcI.bce;
        // bcc becomes the next driver. It updates bbj, aZK, aZb, baB, bab, aZA and baA. Several of
        // these read their own previous value (aZb, bab and baA), so running this group twice
        // would not give the same result as running it once.
        this.bcI.bcc = this.bcI.bce ^ this.bcI.bcc;
        this.bcI.bbj = this.bcI.bcc & this.bcI.bbj;
        this.bcI.bbj = this.bcI.bbv ^ this.bcI.bbj;
        this.bcI.aZK = this.bcI.bbj ^ this.bcI.aZK;
        this.bcI.bbj = this.bcI.bcc ^ this.bcI.aZH;
        this.bcI.bbv = this.bcI.aZH & this.bcI.bcc;
        this.bcI.aZb = (this.bcI.aZb ^ -1) & this.bcI.bcc;
        this.bcI.aZb = this.bcI.bcl ^ this.bcI.aZb;
        this.bcI.baB = this.bcI.aZb ^ this.bcI.baB;
        // aZb and bcl both receive aZH & ~bcc, and bab just below receives aZH & bcc. Together
        // they split the bits of aZH by bcc.
        this.bcI.aZb = (this.bcI.bcc ^ -1) & this.bcI.aZH;
        this.bcI.bcl = (this.bcI.bcc ^ -1) & this.bcI.aZH;
        this.bcI.bab = (this.bcI.bab ^ -1) & this.bcI.bcc;
        this.bcI.bab = this.bcI.bck ^ this.bcI.bab;
        this.bcI.aZA = this.bcI.bab ^ this.bcI.aZA;
        this.bcI.bab = this.bcI.aZH & this.bcI.bcc;
        this.bcI.baA = (this.bcI.bcc ^ -1) & this.bcI.baA;
        this.bcI.baA = this.bcI.bck ^ this.bcI.baA;
        // bbS still holds the value it had on entry at this point; it is first assigned much
        // further down.
        this.bcI.baA = this.bcI.baA ^ this.bcI.bbS;
        // The bao, aZV and baS terms are chained and folded into aZD. aZD then masks bbM, bcm, bah
        // and bbD in turn. Each of those was given its value earlier in the method, and none may
        // change between then and here.
        this.bcI.bao = this.bcI.bbr ^ this.bcI.bao;
        this.bcI.aZV = this.bcI.bao ^ this.bcI.aZV;
        this.bcI.baS = this.bcI.aZV ^ this.bcI.baS;
        this.bcI.aZD = this.bcI.baS ^ this.bcI.aZD;
        this.bcI.bbM = this.bcI.aZD & this.bcI.bbM;
        this.bcI.bbM = this.bcI.bal ^ this.bcI.bbM;
        this.bcI.bbZ = this.bcI.bbM ^ this.bcI.bbZ;
        this.bcI.bcm = this.bcI.aZD & this.bcI.bcm;
        this.bcI.bcm = this.bcI.bcy ^ this.bcI.bcm;
        this.bcI.aZc = this.bcI.bcm ^ this.bcI.aZc;
        this.bcI.bah = (this.bcI.bah ^ -1) & this.bcI.aZD;
        this.bcI.bah = this.bcI.bar ^ this.bcI.bah;
        this.bcI.aZQ = this.bcI.bah ^ this.bcI.aZQ;
        // Four fields receive the same product aZQ & aZA. Each copy is later combined with a
        // different term in place (bah, bar, bcm and bcy), so they cannot share one field.
        this.bcI.bah = this.bcI.aZQ & this.bcI.aZA;
        this.bcI.bar = this.bcI.aZQ & this.bcI.aZA;
        this.bcI.bcm = this.bcI.aZQ & this.bcI.aZA;
        this.bcI.bcy = this.bcI.aZQ & this.bcI.aZA;
        // bbD is masked by aZD and XORed with aYW, which still holds the scratch value built at
        // the very start. The result is folded into aZq, and bbD then holds baB | aZq until it is
        // XORed with bbf near the end.
        this.bcI.bbD = (this.bcI.bbD ^ -1) & this.bcI.aZD;
        this.bcI.bbD = this.bcI.aYW ^ this.bcI.bbD;
        this.bcI.aZq = this.bcI.bbD ^ this.bcI.aZq;
        this.bcI.bbD = this.bcI.baB | this.bcI.aZq;
        // bbs is folded into bbN, which then masks a long run of updates. Many of them have the
        // form X = ~X & bbN or X = X & bbN, so the result depends on both the entering X and bbN.
        this.bcI.bbs = this.bcI.aZV ^ this.bcI.bbs;
        this.bcI.bbN = this.bcI.bbs ^ this.bcI.bbN;
        this.bcI.bbf = this.bcI.bbf & this.bcI.bbN;
        this.bcI.bbf = this.bcI.bcj ^ this.bcI.bbf;
        this.bcI.bad = this.bcI.bad & this.bcI.bbN;
        this.bcI.bad = this.bcI.baO ^ this.bcI.bad;
        this.bcI.bad = (this.bcI.aYX ^ -1) & this.bcI.bad;
        this.bcI.bad = this.bcI.bbf ^ this.bcI.bad;
        // bbf and bcn are each built from a bbN mask and then ORed with aYX. Every aYX bit is
        // therefore set in both before they are combined with bcj and baT.
        this.bcI.bbf = (this.bcI.bay ^ -1) & this.bcI.bbN;
        this.bcI.bbf = this.bcI.bcn ^ this.bcI.bbf;
        this.bcI.bbf = this.bcI.bbf | this.bcI.aYX;
        this.bcI.bcn = (this.bcI.bbG ^ -1) & this.bcI.bbN;
        this.bcI.bcn = this.bcI.aZo ^ this.bcI.bcn;
        this.bcI.bcn = this.bcI.bcn | this.bcI.aYX;
        this.bcI.baL = (this.bcI.baL ^ -1) & this.bcI.bbN;
        this.bcI.baL = this.bcI.bbG ^ this.bcI.baL;
        this.bcI.baL = this.bcI.aYX & this.bcI.baL;
        this.bcI.aZZ = this.bcI.aZZ & this.bcI.bbN;
        this.bcI.aZZ = this.bcI.aZJ ^ this.bcI.aZZ;
        // bcj is read as bbN | bcj before it is rewritten, so its previous value is one of the
        // method's inputs. The new bcj is then XORed into both bbf and baL.
        this.bcI.bcj = this.bcI.bbN | this.bcI.bcj;
        this.bcI.bcj = this.bcI.bay ^ this.bcI.bcj;
        this.bcI.bbf = this.bcI.bcj ^ this.bcI.bbf;
        this.bcI.baL = this.bcI.bcj ^ this.bcI.baL;
        this.bcI.baT = this.bcI.baT ^ this.bcI.bbN;
        this.bcI.bcn = this.bcI.baT ^ this.bcI.bcn;
        this.bcI.bcf = this.bcI.bbN & this.bcI.bcf;
        this.bcI.bcf = this.bcI.baO ^ this.bcI.bcf;
        this.bcI.bcf = this.bcI.bcf | this.bcI.aYX;
        this.bcI.bcf = this.bcI.aZZ ^ this.bcI.bcf;
        // aZZ is reassigned only after its bbN-masked value has been used in bcf. It now starts
        // from aYX | (aZo & ~bbN) and absorbs the baO term built just below.
        this.bcI.aZZ = (this.bcI.bbN ^ -1) & this.bcI.aZo;
        this.bcI.aZZ = this.bcI.aYX | this.bcI.aZZ;
        this.bcI.baO = (this.bcI.baO ^ -1) & this.bcI.bbN;
        this.bcI.baO = this.bcI.baM ^ this.bcI.baO;
        this.bcI.aZZ = this.bcI.baO ^ this.bcI.aZZ;
        this.bcI.baO = (this.bcI.aZt ^ -1) & this.bcI.bbN;
        this.bcI.baO = this.bcI.bap ^ this.bcI.baO;
        this.bcI.baO = (this.bcI.aYX ^ -1) & this.bcI.baO;
        // aZo must be XORed with bbN after it has been used in bcn and aZZ, and before baO reads
        // it. Moving this line in either direction would change one of those results.
        this.bcI.aZo = this.bcI.aZo ^ this.bcI.bbN;
        this.bcI.baO = this.bcI.aZo ^ this.bcI.baO;
        this.bcI.bbA = (this.bcI.bbA ^ -1) & this.bcI.bbN;
        this.bcI.bbA = this.bcI.bbW ^ this.bcI.bbA;
        this.bcI.bbA = this.bcI.aYX | this.bcI.bbA;
        this.bcI.bcv = this.bcI.bbN & this.bcI.bcv;
        this.bcI.bcv = this.bcI.bcx ^ this.bcI.bcv;
        this.bcI.bbA = this.bcI.bcv ^ this.bcI.bbA;
        // bcv and bcx both start from aZC & ~aZa. bcx is then XORed with bbm, which is still bbS &
        // ~aZa here, and cleared where bbl is set.
        this.bcI.bcv = (this.bcI.aZa ^ -1) & this.bcI.aZC;
        this.bcI.bcx = (this.bcI.aZa ^ -1) & this.bcI.aZC;
        this.bcI.bcx = this.bcI.bbm ^ this.bcI.bcx;
        this.bcI.bcx = (this.bcI.bbl ^ -1) & this.bcI.bcx;
        // bbW = bbS | aZa yields the same term aZC & ~bbW three times, in aZo, bap and bbm. bap is
        // XORed with the old bbm before bbm itself becomes bbW ^ (aZC & ~bbW), that is, bbW | aZC.
        this.bcI.bbW = this.bcI.bbS | this.bcI.aZa;
        this.bcI.aZo = (this.bcI.bbW ^ -1) & this.bcI.aZC;
        this.bcI.bap = (this.bcI.bbW ^ -1) & this.bcI.aZC;
        this.bcI.bap = this.bcI.bbm ^ this.bcI.bap;
        this.bcI.bbm = (this.bcI.bbW ^ -1) & this.bcI.aZC;
        this.bcI.bbm = this.bcI.bbW ^ this.bcI.bbm;
        // bbW is reused for bbS & aZa and baM for aZa & ~bbS. Together these two split the bits of
        // aZa by bbS.
        this.bcI.bbW = this.bcI.bbS & this.bcI.aZa;
        this.bcI.baM = (this.bcI.bbS ^ -1) & this.bcI.aZa;
        this.bcI.bcx = this.bcI.baM ^ this.bcI.bcx;
        this.bcI.bcx = this.bcI.aZU | this.bcI.bcx;
        this.bcI.bcx = this.bcI.aZS ^ this.bcI.bcx;
        // aZS = baM ^ (aZC & ~baM) is baM | aZC. After clearing by ~bbl and XOR with bbI, it is
        // ORed with aZU, the same outer form that bcj and baj take below.
        this.bcI.aZS = (this.bcI.baM ^ -1) & this.bcI.aZC;
        this.bcI.aZS = this.bcI.baM ^ this.bcI.aZS;
        this.bcI.aZS = (this.bcI.aZS ^ -1) & this.bcI.bbl;
        this.bcI.aZS = this.bcI.bbI ^ this.bcI.aZS;
        this.bcI.aZS = this.bcI.aZU | this.bcI.aZS;
        // Because baM is aZa & ~bbS, ~baM & aZa leaves aZa & bbS. Per bit: aZa = 1 and bbS = 1
        // give baM = 0 and bbI = 1; aZa = 1 and bbS = 0 give baM = 1 and bbI = 0.
        this.bcI.bbI = (this.bcI.baM ^ -1) & this.bcI.aZa;
        this.bcI.baT = this.bcI.bbl | this.bcI.bbI;
        this.bcI.baI = this.bcI.bbI ^ this.bcI.baI;
        this.bcI.bcp = this.bcI.baI ^ this.bcI.bcp;
        // baI = baM ^ (aZC & baM) equals baM & ~aZC. It feeds bcj, baj, bbI and baT before it is
        // replaced by bbS ^ aZa.
        this.bcI.baI = this.bcI.aZC & this.bcI.baM;
        this.bcI.baI = this.bcI.baM ^ this.bcI.baI;
        this.bcI.bcj = this.bcI.baI & this.bcI.bbl;
        this.bcI.bcj = this.bcI.bbI ^ this.bcI.bcj;
        this.bcI.bcj = this.bcI.aZU | this.bcI.bcj;
        this.bcI.baj = this.bcI.baI ^ this.bcI.baj;
        this.bcI.baj = this.bcI.aZU | this.bcI.baj;
        this.bcI.bbI = this.bcI.bbl | this.bcI.baI;
        this.bcI.bbI = this.bcI.bbC ^ this.bcI.bbI;
        this.bcI.bcj = this.bcI.bbI ^ this.bcI.bcj;
        this.bcI.baT = this.bcI.baI ^ this.bcI.baT;
        this.bcI.baT = (this.bcI.aZU ^ -1) & this.bcI.baT;
        // baI now takes bbS ^ aZa. It keeps that value through a long stretch and is read again
        // when aZo, bcv, aZN and bce are formed; it is rewritten only by the last statement of the
        // method.
        this.bcI.baI = this.bcI.bbS ^ this.bcI.aZa;
        this.bcI.baR = this.bcI.baI ^ this.bcI.baR;
        this.bcI.baR = (this.bcI.bbl ^ -1) & this.bcI.baR;
        this.bcI.baR = this.bcI.bbm ^ this.bcI.baR;
        this.bcI.baT = this.bcI.baR ^ this.bcI.baT;
        // The accumulated baT is cleared outside bbn, XORed with bcj and folded into bbz, which
        // drives the next group.
        this.bcI.baT = (this.bcI.baT ^ -1) & this.bcI.bbn;
        this.bcI.baT = this.bcI.bcj ^ this.bcI.baT;
        this.bcI.bbz = this.bcI.baT ^ this.bcI.bbz;
        // This group combines bbz and aZf with aZv and aZD. baW enters only through OR or AND-NOT
        // at the end of the chains, so it decides which bits are forced on in baT, bay and bbM and
        // which are cleared in bbG and bbA.
        this.bcI.baT = this.bcI.aZv & this.bcI.bbz;
        this.bcI.baT = (this.bcI.aZD ^ -1) & this.bcI.baT;
        this.bcI.baT = this.bcI.baW | this.bcI.baT;
        this.bcI.bcj = this.bcI.aZf ^ this.bcI.bbz;
        this.bcI.baR = this.bcI.aZv & this.bcI.bcj;
        this.bcI.bbm = this.bcI.bcj ^ this.bcI.aZv;
        // bbI = aZf & ~bbz. bbC starts from aZv & bbI and is then XORed with aZf, while bbG
        // receives the same product aZv & bbI and keeps it until its own chain begins.
        this.bcI.bbI = (this.bcI.bbz ^ -1) & this.bcI.aZf;
        this.bcI.bbC = this.bcI.aZv & this.bcI.bbI;
        this.bcI.bbC = this.bcI.aZf ^ this.bcI.bbC;
        this.bcI.bay = this.bcI.bbC | this.bcI.aZD;
        this.bcI.bay = this.bcI.aZf ^ this.bcI.bay;
        this.bcI.bay = this.bcI.baW | this.bcI.bay;
        this.bcI.bbG = this.bcI.aZv & this.bcI.bbI;
        this.bcI.bbs = (this.bcI.bbG ^ -1) & this.bcI.aZD;
        this.bcI.bbs = this.bcI.aZf ^ this.bcI.bbs;
        this.bcI.aZV = (this.bcI.bbG ^ -1) & this.bcI.aZD;
        this.bcI.aZV = this.bcI.bcj ^ this.bcI.aZV;
        this.bcI.bbG = this.bcI.aZD & this.bcI.bbG;
        this.bcI.bbG = this.bcI.aZv ^ this.bcI.bbG;
        this.bcI.bbG = (this.bcI.baW ^ -1) & this.bcI.bbG;
        this.bcI.bbG = this.bcI.aZV ^ this.bcI.bbG;
        // aZV = bbz ^ (aZv & ~bbI). Where bbz is 1, bbI is 0, so the result is ~aZv at that bit.
        // Where bbz is 0, bbI equals aZf, so the result is aZv & ~aZf.
        this.bcI.aZV = (this.bcI.bbI ^ -1) & this.bcI.aZv;
        this.bcI.aZV = this.bcI.bbz ^ this.bcI.aZV;
        // aYW = bbz ^ (aZv & ~bbz) equals bbz | aZv because the two XOR operands never share a set
        // bit. Example: bbz = 1100 and aZv = 1010 give 0010, then 1110.
        this.bcI.aYW = (this.bcI.bbz ^ -1) & this.bcI.aZv;
        this.bcI.aYW = this.bcI.bbz ^ this.bcI.aYW;
        this.bcI.bbM = (this.bcI.aZD ^ -1) & this.bcI.aYW;
        this.bcI.bbM = this.bcI.aZv ^ this.bcI.bbM;
        this.bcI.bbM = this.bcI.baW | this.bcI.bbM;
        this.bcI.aYW = (this.bcI.aZD ^ -1) & this.bcI.aYW;
        // bcn, prepared earlier with aYX, is masked by bbz and folded into aZG. The new aZG and
        // aZc then form their XOR, AND, OR and one-sided differences, which many later steps read.
        this.bcI.bcn = (this.bcI.bcn ^ -1) & this.bcI.bbz;
        this.bcI.bcn = this.bcI.baL ^ this.bcI.bcn;
        this.bcI.aZG = this.bcI.bcn ^ this.bcI.aZG;
        this.bcI.bcn = this.bcI.aZc ^ this.bcI.aZG;
        this.bcI.baL = this.bcI.aZc & this.bcI.aZG;
        // baL = aZc & aZG, so ~baL & aZG is aZG & ~aZc. Likewise bbr reduces from ~aZG & (aZc |
        // aZG) to aZc & ~aZG, the same value bck receives next.
        this.bcI.bal = (this.bcI.baL ^ -1) & this.bcI.aZG;
        this.bcI.baS = (this.bcI.aZc ^ -1) & this.bcI.aZG;
        this.bcI.bao = this.bcI.aZc | this.bcI.aZG;
        this.bcI.bbr = (this.bcI.aZG ^ -1) & this.bcI.bao;
        this.bcI.bck = (this.bcI.aZG ^ -1) & this.bcI.aZc;
        this.bcI.bcf = (this.bcI.bcf ^ -1) & this.bcI.bbz;
        this.bcI.bcf = this.bcI.bbf ^ this.bcI.bcf;
        this.bcI.baG = this.bcI.bcf ^ this.bcI.baG;
        this.bcI.bcf = this.bcI.bbz & this.bcI.aZf;
        this.bcI.bcf = this.bcI.aZv & this.bcI.bcf;
        this.bcI.bcf = this.bcI.bbI ^ this.bcI.bcf;
        this.bcI.bcf = this.bcI.aZD & this.bcI.bcf;
        this.bcI.bbf = this.bcI.aZf | this.bcI.bbz;
        this.bcI.bce = (this.bcI.bbf ^ -1) & this.bcI.aZv;
        this.bcI.bce = this.bcI.bbI ^ this.bcI.bce;
        this.bcI.bce = (this.bcI.aZD ^ -1) & this.bcI.bce;
        this.bcI.bbI = this.bcI.bbf ^ this.bcI.aZv;
        this.bcI.bcf = this.bcI.bbI ^ this.bcI.bcf;
        this.bcI.bay = this.bcI.bcf ^ this.bcI.bay;
        this.bcI.baR = this.bcI.bbf ^ this.bcI.baR;
        this.bcI.baR = this.bcI.baR | this.bcI.aZD;
        this.bcI.baR = this.bcI.bbC ^ this.bcI.baR;
        // bad is finished by masking its own previous value with bbz, XORing it with bbA and
        // folding it into bak. bad and bbA are then free to be reused, and both are reassigned
        // immediately.
        this.bcI.bad = (this.bcI.bad ^ -1) & this.bcI.bbz;
        this.bcI.bad = this.bcI.bbA ^ this.bcI.bad;
        this.bcI.bak = this.bcI.bad ^ this.bcI.bak;
        this.bcI.bad = (this.bcI.bbz ^ -1) & this.bcI.aZv;
        this.bcI.bad = (this.bcI.bad ^ -1) & this.bcI.aZD;
        this.bcI.bbA = this.bcI.aZv & this.bcI.bbz;
        this.bcI.bbA = this.bcI.bcj ^ this.bcI.bbA;
        this.bcI.bbA = this.bcI.bbA | this.bcI.aZD;
        this.bcI.bbA = this.bcI.aZf ^ this.bcI.bbA;
        this.bcI.bbA = (this.bcI.baW ^ -1) & this.bcI.bbA;
        this.bcI.bbA = this.bcI.baR ^ this.bcI.bbA;
        this.bcI.bbA = (this.bcI.bbA ^ -1) & this.bcI.aYX;
        this.bcI.bbA = this.bcI.bay ^ this.bcI.bbA;
        // bbA is cleared outside aYX before the XOR with bay. Per bit, where aYX is 0 only bay
        // reaches bby; where aYX is 1 the bbA chain is mixed in as well.
        this.bcI.bby = this.bcI.bbA ^ this.bcI.bby;
        this.bcI.baO = (this.bcI.baO ^ -1) & this.bcI.bbz;
        this.bcI.baO = this.bcI.aZZ ^ this.bcI.baO;
        this.bcI.aZk = this.bcI.baO ^ this.bcI.aZk;
        // baO = aZf & ~bbz, so ~baO & bbz reduces to bbz & aZf. Where bbz is 1, baO is the
        // complement of aZf, and the complement of that is aZf again.
        this.bcI.baO = (this.bcI.aZf ^ -1) & this.bcI.bbz;
        this.bcI.aZZ = (this.bcI.baO ^ -1) & this.bcI.bbz;
        this.bcI.aZZ = (this.bcI.aZZ ^ -1) & this.bcI.aZD;
        this.bcI.aZZ = this.bcI.baW | this.bcI.aZZ;
        this.bcI.aZZ = this.bcI.bbs ^ this.bcI.aZZ;
        this.bcI.aZZ = (this.bcI.aZZ ^ -1) & this.bcI.aYX;
        this.bcI.aYW = this.bcI.baO ^ this.bcI.aYW;
        this.bcI.aYW = this.bcI.baW | this.bcI.aYW;
        this.bcI.aYW = this.bcI.bce ^ this.bcI.aYW;
        this.bcI.aYW = this.bcI.aYX & this.bcI.aYW;
        this.bcI.aYW = this.bcI.bbG ^ this.bcI.aYW;
        // aZI receives the aYW chain. From here on, aZI, aZA, aZQ, aZc, aZk and baG are combined
        // in many pairings. Most of the results are used later only after a mask by bag.
        this.bcI.aZI = this.bcI.aYW ^ this.bcI.aZI;
        this.bcI.aYW = this.bcI.aZI & this.bcI.aZA;
        this.bcI.bbG = this.bcI.aZQ & this.bcI.aYW;
        this.bcI.bbG = this.bcI.aZI ^ this.bcI.bbG;
        this.bcI.bbG = (this.bcI.bbG ^ -1) & this.bcI.baG;
        this.bcI.bce = this.bcI.aZQ & this.bcI.aYW;
        this.bcI.bbs = (this.bcI.aZI ^ -1) & this.bcI.aZQ;
        this.bcI.bbs = this.bcI.aZA ^ this.bcI.bbs;
        this.bcI.bbs = this.bcI.bbs | this.bcI.baG;
        this.bcI.bbA = this.bcI.aZI & this.bcI.aZc;
        this.bcI.bay = (this.bcI.bbA ^ -1) & this.bcI.aZc;
        // bcy adds aZI to its copy of aZQ & aZA. bcm, bah and bar use their copies of the same
        // product at their own points below.
        this.bcI.bcy = this.bcI.aZI ^ this.bcI.bcy;
        this.bcI.baR = (this.bcI.aZI ^ -1) & this.bcI.aZQ;
        this.bcI.bcj = (this.bcI.aZc ^ -1) & this.bcI.aZI;
        this.bcI.bcf = this.bcI.aZA ^ this.bcI.aZI;
        this.bcI.bbI = (this.bcI.bcf ^ -1) & this.bcI.aZQ;
        this.bcI.bbI = this.bcI.aZA ^ this.bcI.bbI;
        this.bcI.bbI = this.bcI.baG & this.bcI.bbI;
        this.bcI.bbI = this.bcI.aZI ^ this.bcI.bbI;
        this.bcI.baz = (this.bcI.bcf ^ -1) & this.bcI.aZQ;
        this.bcI.baz = this.bcI.aYW ^ this.bcI.baz;
        this.bcI.baz = (this.bcI.baG ^ -1) & this.bcI.baz;
        // bct and bcg receive the same product aZQ & bcf here. bct is folded with baR, while bcg
        // goes into bcd before it is rebuilt from baR.
        this.bcI.bct = this.bcI.aZQ & this.bcI.bcf;
        this.bcI.bcg = this.bcI.aZQ & this.bcI.bcf;
        this.bcI.bar = this.bcI.bcf ^ this.bcI.bar;
        this.bcI.bar = (this.bcI.baG ^ -1) & this.bcI.bar;
        this.bcI.bcd = (this.bcI.bcf ^ -1) & this.bcI.aZQ;
        this.bcI.bco = this.bcI.aZI & this.bcI.aZk;
        this.bcI.bcu = this.bcI.aZA | this.bcI.aZI;
        this.bcI.baR = this.bcI.bcu ^ this.bcI.baR;
        this.bcI.bbc = this.bcI.baR | this.bcI.baG;
        this.bcI.bbc = this.bcI.bcg ^ this.bcI.bbc;
        this.bcI.bbG = this.bcI.baR ^ this.bcI.bbG;
        this.bcI.bcu = (this.bcI.bcu ^ -1) & this.bcI.aZQ;
        this.bcI.bcu = this.bcI.aYW ^ this.bcI.bcu;
        this.bcI.bar = this.bcI.bcu ^ this.bcI.bar;
        this.bcI.bcu = this.bcI.baG & this.bcI.bcu;
        this.bcI.aYW = (this.bcI.aZI ^ -1) & this.bcI.aZc;
        this.bcI.baR = (this.bcI.aZI ^ -1) & this.bcI.aZA;
        this.bcI.bct = this.bcI.baR ^ this.bcI.bct;
        this.bcI.bbs = this.bcI.bct ^ this.bcI.bbs;
        this.bcI.bct = this.bcI.baR | this.bcI.baG;
        this.bcI.bcq = (this.bcI.baR ^ -1) & this.bcI.aZQ;
        this.bcI.bcm = this.bcI.baR ^ this.bcI.bcm;
        this.bcI.baQ = (this.bcI.baG ^ -1) & this.bcI.bcm;
        this.bcI.baQ = this.bcI.bcy ^ this.bcI.baQ;
        this.bcI.bcm = (this.bcI.baG ^ -1) & this.bcI.bcm;
        this.bcI.bcm = this.bcI.aZA ^ this.bcI.bcm;
        // baR first held aZA & ~aZI. The OR now adds aZI, which gives aZA | aZI, the form used by
        // bcb, bcd and bcg below.
        this.bcI.baR = this.bcI.baR | this.bcI.aZI;
        this.bcI.bcb = this.bcI.aZQ & this.bcI.baR;
        this.bcI.bcb = (this.bcI.baG ^ -1) & this.bcI.bcb;
        this.bcI.bcd = this.bcI.baR ^ this.bcI.bcd;
        this.bcI.bcd = this.bcI.baG & this.bcI.bcd;
        this.bcI.bcd = this.bcI.bcg ^ this.bcI.bcd;
        this.bcI.bcg = this.bcI.aZQ & this.bcI.baR;
        this.bcI.bcg = this.bcI.baR ^ this.bcI.bcg;
        this.bcI.bcg = (this.bcI.baG ^ -1) & this.bcI.bcg;
        this.bcI.bcg = this.bcI.bcy ^ this.bcI.bcg;
        // bcy becomes aZI | aZc, and baR takes aZI & ~aZc from it. bbe then adds aZk to that
        // difference.
        this.bcI.bcy = this.bcI.aZI | this.bcI.aZc;
        this.bcI.baR = (this.bcI.aZc ^ -1) & this.bcI.bcy;
        this.bcI.bbe = this.bcI.aZk | this.bcI.baR;
        // bbT = aZI & ~aZA is used in bce, bcq and bah before it is replaced by aZI ^ aZc at the
        // end of this group.
        this.bcI.bbT = (this.bcI.aZA ^ -1) & this.bcI.aZI;
        this.bcI.bce = this.bcI.bbT ^ this.bcI.bce;
        this.bcI.bcu = this.bcI.bce ^ this.bcI.bcu;
        this.bcI.bce = (this.bcI.baG ^ -1) & this.bcI.bce;
        this.bcI.bce = this.bcI.aZI ^ this.bcI.bce;
        this.bcI.bcq = this.bcI.bbT ^ this.bcI.bcq;
        this.bcI.bct = this.bcI.bcq ^ this.bcI.bct;
        this.bcI.bcq = this.bcI.aZQ & this.bcI.bbT;
        this.bcI.bcq = this.bcI.bcf ^ this.bcI.bcq;
        this.bcI.bcb = this.bcI.bcq ^ this.bcI.bcb;
        this.bcI.bah = this.bcI.bbT ^ this.bcI.bah;
        this.bcI.bcq = (this.bcI.baG ^ -1) & this.bcI.bah;
        this.bcI.bcq = this.bcI.bbT ^ this.bcI.bcq;
        this.bcI.bah = (this.bcI.baG ^ -1) & this.bcI.bah;
        this.bcI.bah = this.bcI.aZQ ^ this.bcI.bah;
        this.bcI.bbT = this.bcI.aZI ^ this.bcI.aZc;
        // baO still holds aZf & ~bbz here. bad is rebuilt from aZv & baO, cleared where baW is
        // set, and joined with bcf. The result is folded into aZZ, and aZZ is then XORed with aZC.
        this.bcI.bcf = this.bcI.aZv & this.bcI.baO;
        this.bcI.bad = this.bcI.bcf ^ this.bcI.bad;
        this.bcI.bad = (this.bcI.baW ^ -1) & this.bcI.bad;
        this.bcI.bcf = (this.bcI.baO ^ -1) & this.bcI.aZD;
        this.bcI.bcf = this.bcI.bbm ^ this.bcI.bcf;
        this.bcI.bad = this.bcI.bcf ^ this.bcI.bad;
        this.bcI.aZZ = this.bcI.bad ^ this.bcI.aZZ;
        this.bcI.aZZ = this.bcI.aZZ ^ this.bcI.aZC;
        // baO is narrowed to aZv & ~baO and XORed with bbf, which holds aZf | bbz. It then takes
        // the aZD mask on both sides: through aZD & ~baO into bbf, and through aZD & baO into the
        // new baO.
        this.bcI.baO = (this.bcI.baO ^ -1) & this.bcI.aZv;
        this.bcI.baO = this.bcI.bbf ^ this.bcI.baO;
        this.bcI.bbf = (this.bcI.baO ^ -1) & this.bcI.aZD;
        this.bcI.bbf = this.bcI.aZV ^ this.bcI.bbf;
        this.bcI.bbM = this.bcI.bbf ^ this.bcI.bbM;
        this.bcI.bbM = (this.bcI.bbM ^ -1) & this.bcI.aYX;
        this.bcI.baO = this.bcI.aZD & this.bcI.baO;
        this.bcI.baO = this.bcI.bbC ^ this.bcI.baO;
        this.bcI.baT = this.bcI.baO ^ this.bcI.baT;
        this.bcI.bbM = this.bcI.baT ^ this.bcI.bbM;
        // aZO receives the bbM chain and at once masks aZc twice. bbM and baT get the same value
        // aZc & aZO so that each can be extended separately later.
        this.bcI.aZO = this.bcI.bbM ^ this.bcI.aZO;
        this.bcI.bbM = this.bcI.aZc & this.bcI.aZO;
        this.bcI.baT = this.bcI.aZc & this.bcI.aZO;
        this.bcI.bbr = (this.bcI.bbr ^ -1) & this.bcI.aZO;
        // These steps use baI as bbS ^ aZa to finish bcw, aZS and aZN. aZN is then cleared outside
        // bbn, XORed with aZS and folded into aZp.
        this.bcI.aZo = this.bcI.baI ^ this.bcI.aZo;
        this.bcI.bcw = this.bcI.aZo ^ this.bcI.bcw;
        this.bcI.bcv = this.bcI.baI ^ this.bcI.bcv;
        this.bcI.aZN = this.bcI.bcv ^ this.bcI.aZN;
        this.bcI.aZS = this.bcI.aZN ^ this.bcI.aZS;
        this.bcI.aZN = (this.bcI.baI ^ -1) & this.bcI.aZC;
        this.bcI.aZN = this.bcI.bbS ^ this.bcI.aZN;
        this.bcI.aZN = (this.bcI.aZU ^ -1) & this.bcI.aZN;
        this.bcI.aZN = this.bcI.bap ^ this.bcI.aZN;
        this.bcI.aZN = (this.bcI.aZN ^ -1) & this.bcI.bbn;
        this.bcI.aZN = this.bcI.aZS ^ this.bcI.aZN;
        // aZp drives a group that mixes it with aYZ, aZF, bbE and aZh. aZN is first set to (aYZ |
        // aZp) & ~aYZ, which is aZp & ~aYZ. bap, bbS and bcv each take their own copy of aZF |
        // aZN.
        this.bcI.aZp = this.bcI.aZN ^ this.bcI.aZp;
        this.bcI.aZN = this.bcI.aYZ | this.bcI.aZp;
        this.bcI.aZN = (this.bcI.aYZ ^ -1) & this.bcI.aZN;
        this.bcI.aZS = this.bcI.aZF | this.bcI.aZN;
        this.bcI.aZS = this.bcI.aYZ ^ this.bcI.aZS;
        this.bcI.bap = this.bcI.aZF | this.bcI.aZN;
        this.bcI.bbS = this.bcI.aZF | this.bcI.aZN;
        this.bcI.bcv = this.bcI.aZF | this.bcI.aZN;
        this.bcI.aZo = (this.bcI.aZp ^ -1) & this.bcI.aYZ;
        this.bcI.aZo = (this.bcI.aZF ^ -1) & this.bcI.aZo;
        this.bcI.aZo = this.bcI.aZN ^ this.bcI.aZo;
        this.bcI.aZo = (this.bcI.aZo ^ -1) & this.bcI.bbE;
        this.bcI.aZN = this.bcI.aZp & this.bcI.aYZ;
        // Java gives & higher precedence than ^, so this is ~(aZp & aYZ) & aYZ, which equals aYZ &
        // ~aZp. Example: aZp = 1100 and aYZ = 1010 give ~1000 & 1010 = 0010.
        this.bcI.baO = (this.bcI.aZp & this.bcI.aYZ ^ -1) & this.bcI.aYZ;
        this.bcI.bbC = this.bcI.aZF | this.bcI.baO;
        this.bcI.bbC = this.bcI.aZN ^ this.bcI.bbC;
        this.bcI.aZN = (this.bcI.aYZ ^ -1) & this.bcI.aZp;
        this.bcI.bap = this.bcI.aZN ^ this.bcI.bap;
        this.bcI.bap = (this.bcI.bap ^ -1) & this.bcI.bbE;
        this.bcI.bbf = (this.bcI.aZF ^ -1) & this.bcI.aZN;
        this.bcI.bbf = (this.bcI.bbf ^ -1) & this.bcI.bbE;
        this.bcI.aZN = (this.bcI.aZF ^ -1) & this.bcI.aZN;
        this.bcI.aZN = this.bcI.baO ^ this.bcI.aZN;
        this.bcI.bap = this.bcI.aZN ^ this.bcI.bap;
        this.bcI.bbf = this.bcI.aZN ^ this.bcI.bbf;
        this.bcI.aZN = this.bcI.bbE & this.bcI.aZp;
        this.bcI.baO = this.bcI.aYZ ^ this.bcI.aZp;
        this.bcI.bbS = this.bcI.baO ^ this.bcI.bbS;
        this.bcI.aZN = this.bcI.bbS ^ this.bcI.aZN;
        this.bcI.bbS = this.bcI.bbE & this.bcI.baO;
        this.bcI.bbS = this.bcI.aZS ^ this.bcI.bbS;
        this.bcI.bbS = this.bcI.bbS & this.bcI.aZh;
        this.bcI.aZS = this.bcI.aZF | this.bcI.baO;
        this.bcI.aZS = this.bcI.aZp ^ this.bcI.aZS;
        this.bcI.aZo = this.bcI.aZS ^ this.bcI.aZo;
        this.bcI.bbS = this.bcI.aZo ^ this.bcI.bbS;
        // bbS is split by bbo into two disjoint parts: aZo keeps bbo & ~bbS and bbS keeps bbS &
        // ~bbo. Each part is later XORed with aZV.
        this.bcI.aZo = (this.bcI.bbS ^ -1) & this.bcI.bbo;
        this.bcI.bbS = (this.bcI.bbo ^ -1) & this.bcI.bbS;
        this.bcI.aZS = this.bcI.aZF | this.bcI.baO;
        this.bcI.aZS = this.bcI.aYZ ^ this.bcI.aZS;
        this.bcI.aZV = (this.bcI.aZS ^ -1) & this.bcI.bbE;
        this.bcI.aZV = this.bcI.bcv ^ this.bcI.aZV;
        this.bcI.aZV = this.bcI.aZh & this.bcI.aZV;
        this.bcI.aZV = this.bcI.bap ^ this.bcI.aZV;
        this.bcI.aZo = this.bcI.aZV ^ this.bcI.aZo;
        // bag is folded here and drives the next eight updates. bcq, bbG, baQ, bcm, baz, bbc, bcu
        // and bah each get one bag mask and one XOR with a partner. None of them may be changed
        // between the point where it was given its value and this step.
        this.bcI.bag = this.bcI.aZo ^ this.bcI.bag;
        this.bcI.bcq = this.bcI.bag & this.bcI.bcq;
        this.bcI.bcq = this.bcI.bce ^ this.bcI.bcq;
        this.bcI.bbG = this.bcI.bag & this.bcI.bbG;
        this.bcI.bbG = this.bcI.bct ^ this.bcI.bbG;
        this.bcI.baQ = (this.bcI.baQ ^ -1) & this.bcI.bag;
        this.bcI.baQ = this.bcI.bcg ^ this.bcI.baQ;
        this.bcI.bcm = (this.bcI.bcm ^ -1) & this.bcI.bag;
        this.bcI.bcm = this.bcI.bcb ^ this.bcI.bcm;
        this.bcI.baz = (this.bcI.baz ^ -1) & this.bcI.bag;
        this.bcI.baz = this.bcI.bar ^ this.bcI.baz;
        this.bcI.bbc = this.bcI.bag & this.bcI.bbc;
        this.bcI.bbc = this.bcI.bcd ^ this.bcI.bbc;
        this.bcI.bcu = (this.bcI.bcu ^ -1) & this.bcI.bag;
        this.bcI.bcu = this.bcI.bbs ^ this.bcI.bcu;
        this.bcI.bah = this.bcI.bag & this.bcI.bah;
        this.bcI.bah = this.bcI.bbI ^ this.bcI.bah;
        this.bcI.bbS = this.bcI.aZV ^ this.bcI.bbS;
        this.bcI.aZW = this.bcI.bbS ^ this.bcI.aZW;
        this.bcI.aZS = (this.bcI.aZS ^ -1) & this.bcI.bbE;
        this.bcI.aZS = this.bcI.aYZ ^ this.bcI.aZS;
        this.bcI.aZS = (this.bcI.aZS ^ -1) & this.bcI.aZh;
        this.bcI.aZS = this.bcI.aZN ^ this.bcI.aZS;
        this.bcI.baO = this.bcI.bbE & this.bcI.baO;
        this.bcI.baO = this.bcI.bbC ^ this.bcI.baO;
        this.bcI.baO = this.bcI.aZh & this.bcI.baO;
        this.bcI.baO = this.bcI.bbf ^ this.bcI.baO;
        this.bcI.bbf = (this.bcI.baO ^ -1) & this.bcI.bbo;
        this.bcI.bbf = this.bcI.aZS ^ this.bcI.bbf;
        // aZg is folded here and paired with aZK. bbf = aZK ^ (aZg & ~aZK) is aZK | aZg, and aZN =
        // aZK ^ (aZg & aZK) is aZK & ~aZg.
        this.bcI.aZg = this.bcI.bbf ^ this.bcI.aZg;
        this.bcI.bbf = (this.bcI.aZK ^ -1) & this.bcI.aZg;
        this.bcI.bbf = this.bcI.aZK ^ this.bcI.bbf;
        this.bcI.bbC = this.bcI.aZg & this.bcI.aZK;
        this.bcI.aZN = this.bcI.aZg & this.bcI.aZK;
        this.bcI.aZN = this.bcI.aZK ^ this.bcI.aZN;
        // Both updates mask by ~bby. Where bby is set, bbS takes only the bbC part and aZN is
        // cleared.
        this.bcI.bbS = this.bcI.aZN & (this.bcI.bby ^ -1);
        this.bcI.bbS = this.bcI.bbC ^ this.bcI.bbS;
        this.bcI.aZN = (this.bcI.bby ^ -1) & this.bcI.aZN;
        this.bcI.bbC = this.bcI.aZg & (this.bcI.aZK ^ -1);
        this.bcI.baO = this.bcI.baO & (this.bcI.bbo ^ -1);
        this.bcI.baO = this.bcI.aZS ^ this.bcI.baO;
        // baO is finished, XORed with bbn and paired with baA. The next steps store their overlap,
        // union, XOR and one-sided differences, several of which are then widened by bak.
        this.bcI.baO = this.bcI.baO ^ this.bcI.bbn;
        this.bcI.aZS = (this.bcI.baA ^ -1) & this.bcI.baO;
        this.bcI.aZV = this.bcI.aZS | this.bcI.baA;
        this.bcI.bbI = this.bcI.baO | this.bcI.baA;
        // bbs and bcd receive the same bak | bbI as separate copies, because each is later
        // combined in place with a different term: bcd with bcg and bbs with bai.
        this.bcI.bbs = this.bcI.bak | this.bcI.bbI;
        this.bcI.bcd = this.bcI.bak | this.bcI.bbI;
        this.bcI.bar = this.bcI.baO ^ this.bcI.baA;
        this.bcI.bcb = this.bcI.baA & this.bcI.baO;
        this.bcI.bcg = (this.bcI.baO ^ -1) & this.bcI.baA;
        this.bcI.bcd = this.bcI.bcg ^ this.bcI.bcd;
        this.bcI.bct = (this.bcI.bcg ^ -1) & this.bcI.baA;
        this.bcI.bce = this.bcI.aZC & this.bcI.baI;
        this.bcI.bce = this.bcI.bbW ^ this.bcI.bce;
        this.bcI.bbp = this.bcI.bce ^ this.bcI.bbp;
        this.bcI.bbp = (this.bcI.aZU ^ -1) & this.bcI.bbp;
        this.bcI.bbp = this.bcI.bcw ^ this.bcI.bbp;
        this.bcI.bbp = this.bcI.bbn & this.bcI.bbp;
        this.bcI.bbp = this.bcI.bcx ^ this.bcI.bbp;
        // bbw is folded here and drives a long group. Many updates in it have the form X = ~X &
        // bbw or X = bbw & X. These read the value X had on entry, so those fields act as inputs
        // that the method then replaces.
        this.bcI.bbw = this.bcI.bbp ^ this.bcI.bbw;
        this.bcI.bbp = this.bcI.aYV ^ this.bcI.bbw;
        this.bcI.bcx = this.bcI.aZF | this.bcI.bbw;
        this.bcI.bcw = (this.bcI.aZR ^ -1) & this.bcI.bbw;
        this.bcI.bcw = this.bcI.bbF ^ this.bcI.bcw;
        this.bcI.bcw = this.bcI.aZz | this.bcI.bcw;
        this.bcI.bce = (this.bcI.bbw ^ -1) & this.bcI.baV;
        this.bcI.bce = this.bcI.bcz ^ this.bcI.bce;
        this.bcI.bce = this.bcI.aZz | this.bcI.bce;
        this.bcI.bbU = (this.bcI.bbU ^ -1) & this.bcI.bbw;
        this.bcI.bbU = this.bcI.aYY ^ this.bcI.bbU;
        this.bcI.bcw = this.bcI.bbU ^ this.bcI.bcw;
        this.bcI.bbU = this.bcI.bbw & this.bcI.aZj;
        this.bcI.bbU = this.bcI.aZn ^ this.bcI.bbU;
        this.bcI.bbU = this.bcI.aZz | this.bcI.bbU;
        this.bcI.bbU = this.bcI.bbp ^ this.bcI.bbU;
        this.bcI.bbF = (this.bcI.bbF ^ -1) & this.bcI.bbw;
        this.bcI.bbF = this.bcI.aZR ^ this.bcI.bbF;
        this.bcI.bbF = this.bcI.aZz | this.bcI.bbF;
        // aZR = baV ^ (bbw & baV) reduces to baV & ~bbw. bbp = aZR ^ (aZR & ~aZz) reduces to aZR &
        // aZz, and aZH is then ORed in.
        this.bcI.aZR = this.bcI.bbw & this.bcI.baV;
        this.bcI.aZR = this.bcI.baV ^ this.bcI.aZR;
        this.bcI.bbp = this.bcI.aZR & (this.bcI.aZz ^ -1);
        this.bcI.bbp = this.bcI.aZR ^ this.bcI.bbp;
        this.bcI.bbp = this.bcI.bbp | this.bcI.aZH;
        // aZR is reused for bbw & ~baK. It is read several times below, including when bca is
        // formed in the baK and baZ group, so it must not change before it is replaced by aZn ^
        // aZU.
        this.bcI.aZR = (this.bcI.baK ^ -1) & this.bcI.bbw;
        this.bcI.aZn = this.bcI.baZ & this.bcI.aZR;
        this.bcI.aYY = this.bcI.aZR ^ this.bcI.baZ;
        this.bcI.aYY = this.bcI.aYY & this.bcI.aZF;
        this.bcI.aYY = this.bcI.aYY & (this.bcI.bcz ^ -1);
        this.bcI.bbW = this.bcI.aZR & this.bcI.aZF;
        this.bcI.bca = (this.bcI.bca ^ -1) & this.bcI.bbw;
        this.bcI.bca = this.bcI.bbB ^ this.bcI.bca;
        this.bcI.aZm = this.bcI.bca ^ this.bcI.aZm;
        this.bcI.bbp = this.bcI.aZm ^ this.bcI.bbp;
        // bbd is folded here and paired with aZK and aZg in the group below. Most of the results
        // are also masked by bby, through OR, AND-NOT or XOR.
        this.bcI.bbd = this.bcI.bbp ^ this.bcI.bbd;
        this.bcI.bbp = this.bcI.aZK ^ this.bcI.bbd;
        this.bcI.aZm = this.bcI.bbp ^ this.bcI.aZg;
        this.bcI.aZm = this.bcI.aZm | this.bcI.bby;
        // bca and bbB start equal, at aZg & ~bbp. bbB then becomes bbp | aZg through the XOR with
        // bbp, since the two operands have no common bits.
        this.bcI.bca = this.bcI.aZg & (this.bcI.bbp ^ -1);
        this.bcI.bbB = this.bcI.aZg & (this.bcI.bbp ^ -1);
        this.bcI.bbB = this.bcI.bbp ^ this.bcI.bbB;
        this.bcI.bbB = this.bcI.bbB | this.bcI.bby;
        // aZo = bbd & ~aZK is the term most of this group is built on. It stays unchanged until
        // aZo is rebuilt from aZK & bbd near the group's end.
        this.bcI.aZo = this.bcI.bbd & (this.bcI.aZK ^ -1);
        this.bcI.bbC = this.bcI.aZo ^ this.bcI.bbC;
        this.bcI.bbC = this.bcI.bby & this.bcI.bbC;
        this.bcI.bbC = this.bcI.bbf ^ this.bcI.bbC;
        this.bcI.bap = this.bcI.bbd & (this.bcI.aZo ^ -1);
        this.bcI.bap = this.bcI.aZg & (this.bcI.bap ^ -1);
        this.bcI.bap = this.bcI.aZo ^ this.bcI.bap;
        this.bcI.bap = this.bcI.bap | this.bcI.bby;
        this.bcI.bcv = this.bcI.aZg & this.bcI.aZo;
        this.bcI.bcv = this.bcI.bcv & (this.bcI.bby ^ -1);
        this.bcI.bad = this.bcI.aZo & (this.bcI.bby ^ -1);
        this.bcI.bad = this.bcI.aZg ^ this.bcI.bad;
        this.bcI.bcf = this.bcI.aZo ^ this.bcI.aZg;
        this.bcI.bbm = this.bcI.bcf | this.bcI.bby;
        this.bcI.bbm = this.bcI.bbf ^ this.bcI.bbm;
        this.bcI.bbf = this.bcI.aZg & (this.bcI.aZo ^ -1);
        this.bcI.bbf = this.bcI.bbp ^ this.bcI.bbf;
        this.bcI.bbp = this.bcI.bbf | this.bcI.bby;
        this.bcI.bbf = this.bcI.bbf ^ this.bcI.bby;
        // aZd = aZK & ~bbd. Together with aZo = bbd & ~aZK, the pair splits aZK ^ bbd into its two
        // one-sided parts.
        this.bcI.aZd = this.bcI.aZK & (this.bcI.bbd ^ -1);
        this.bcI.bca = this.bcI.aZd ^ this.bcI.bca;
        this.bcI.aZN = this.bcI.bca ^ this.bcI.aZN;
        // bca = bbd | aZd is the union bbd | aZK, since aZd holds exactly the aZK bits outside
        // bbd.
        this.bcI.bca = this.bcI.bbd | this.bcI.aZd;
        this.bcI.baC = this.bcI.aZg & this.bcI.bca;
        this.bcI.baC = this.bcI.aZd ^ this.bcI.baC;
        this.bcI.bcr = this.bcI.bby & this.bcI.bca;
        this.bcI.bcr = this.bcI.bcf ^ this.bcI.bcr;
        this.bcI.bcf = this.bcI.aZg & this.bcI.bca;
        this.bcI.bcf = this.bcI.aZo ^ this.bcI.bcf;
        this.bcI.bcf = this.bcI.bcf ^ this.bcI.bby;
        this.bcI.bbY = this.bcI.aZg & this.bcI.bca;
        this.bcI.bbY = this.bcI.bbd ^ this.bcI.bbY;
        this.bcI.bbY = this.bcI.bbY | this.bcI.bby;
        this.bcI.aZd = this.bcI.aZg & this.bcI.aZd;
        this.bcI.aZd = this.bcI.aZo ^ this.bcI.aZd;
        this.bcI.bbY = this.bcI.aZd ^ this.bcI.bbY;
        this.bcI.aZd = this.bcI.aZg & this.bcI.bbd;
        this.bcI.bap = this.bcI.aZd ^ this.bcI.bap;
        this.bcI.aZd = this.bcI.aZg & this.bcI.bbd;
        this.bcI.aZo = this.bcI.aZK & this.bcI.bbd;
        this.bcI.aZd = this.bcI.aZo ^ this.bcI.aZd;
        this.bcI.bbB = this.bcI.aZd ^ this.bcI.bbB;
        this.bcI.aZo = this.bcI.aZo ^ this.bcI.aZg;
        this.bcI.bbp = this.bcI.aZo ^ this.bcI.bbp;
        // aZo is rebuilt as bca ^ (aZg & ~(bbd | aZK)). Because bca equals bbd | aZK here, this
        // XOR equals bca | aZg. It is then cleared where bby is set and XORed with baC.
        this.bcI.aZo = this.bcI.bbd | this.bcI.aZK;
        this.bcI.aZo = this.bcI.aZg & (this.bcI.aZo ^ -1);
        this.bcI.aZo = this.bcI.bca ^ this.bcI.aZo;
        this.bcI.aZo = this.bcI.aZo & (this.bcI.bby ^ -1);
        this.bcI.aZo = this.bcI.baC ^ this.bcI.aZo;
        this.bcI.baN = (this.bcI.baN ^ -1) & this.bcI.bbw;
        this.bcI.baN = this.bcI.baP ^ this.bcI.baN;
        this.bcI.baN = this.bcI.baN & (this.bcI.aZz ^ -1);
        // baP = baK ^ bbw starts a group where baZ, baK and bbw are combined with aZF and bcz. bca
        // is reused for baK & bbw, a value unrelated to its earlier role.
        this.bcI.baP = this.bcI.baK ^ this.bcI.bbw;
        this.bcI.bbW = this.bcI.baP ^ this.bcI.bbW;
        this.bcI.bbW = this.bcI.bcz | this.bcI.bbW;
        this.bcI.baC = this.bcI.baZ & this.bcI.bbw;
        this.bcI.bca = this.bcI.baK & this.bcI.bbw;
        this.bcI.baC = this.bcI.bca ^ this.bcI.baC;
        this.bcI.baC = this.bcI.aZF | this.bcI.baC;
        this.bcI.aZd = this.bcI.baZ & (this.bcI.bca ^ -1);
        this.bcI.aZd = this.bcI.bca ^ this.bcI.aZd;
        this.bcI.aZd = this.bcI.aZd & (this.bcI.bcz ^ -1);
        this.bcI.bbR = this.bcI.baZ & (this.bcI.bca ^ -1);
        this.bcI.bbR = this.bcI.aZR ^ this.bcI.bbR;
        this.bcI.bbR = this.bcI.bbR & (this.bcI.aZF ^ -1);
        this.bcI.bbx = this.bcI.baZ & (this.bcI.bca ^ -1);
        this.bcI.bbx = this.bcI.bbw ^ this.bcI.bbx;
        this.bcI.bbR = this.bcI.bbx ^ this.bcI.bbR;
        this.bcI.aYY = this.bcI.bbR ^ this.bcI.aYY;
        this.bcI.aYY = this.bcI.bbE | this.bcI.aYY;
        this.bcI.bbR = this.bcI.baZ & this.bcI.bca;
        this.bcI.bbR = this.bcI.aZR ^ this.bcI.bbR;
        this.bcI.bbR = this.bcI.bbR & (this.bcI.aZF ^ -1);
        this.bcI.bbx = this.bcI.bbw & (this.bcI.bca ^ -1);
        this.bcI.bbx = this.bcI.baZ & (this.bcI.bbx ^ -1);
        this.bcI.bbO = this.bcI.baZ & this.bcI.bca;
        this.bcI.bbO = this.bcI.aZF | this.bcI.bbO;
        this.bcI.bbO = this.bcI.baP ^ this.bcI.bbO;
        this.bcI.aZd = this.bcI.bbO ^ this.bcI.aZd;
        this.bcI.aYY = this.bcI.aZd ^ this.bcI.aYY;
        // bbi is folded here and drives the next updates, which mostly pair it with bcg, baO, bar
        // and bak.
        this.bcI.bbi = this.bcI.aYY ^ this.bcI.bbi;
        this.bcI.aZV = this.bcI.bbi & this.bcI.aZV;
        this.bcI.aZV = this.bcI.bcg ^ this.bcI.aZV;
        this.bcI.aZV = this.bcI.bak | this.bcI.aZV;
        // aYY = bcg ^ (bbi & ~bcg) equals bcg | bbi. Further down, aYY = bcg ^ (bbi & bcg) equals
        // bcg & ~bbi, so the same field holds two different combinations at different times.
        this.bcI.aYY = this.bcI.bbi & (this.bcI.bcg ^ -1);
        this.bcI.aYY = this.bcI.bcg ^ this.bcI.aYY;
        this.bcI.aZd = this.bcI.bak | this.bcI.aYY;
        this.bcI.bbO = this.bcI.bbi & (this.bcI.bcg ^ -1);
        this.bcI.baP = this.bcI.bbi & this.bcI.bcg;
        this.bcI.baP = this.bcI.baA ^ this.bcI.baP;
        this.bcI.bap = this.bcI.bbi & this.bcI.bap;
        this.bcI.bap = this.bcI.bbp ^ this.bcI.bap;
        this.bcI.bbp = this.bcI.bbi & this.bcI.baO;
        this.bcI.bbp = this.bcI.bar ^ this.bcI.bbp;
        // bbK and bbq receive the same bak | bbp. bbK is later combined with bcb and bbq with baP.
        this.bcI.bbK = this.bcI.bak | this.bcI.bbp;
        this.bcI.bbq = this.bcI.bak | this.bcI.bbp;
        this.bcI.bai = this.bcI.bbi & this.bcI.bar;
        this.bcI.bbs = this.bcI.bai ^ this.bcI.bbs;
        this.bcI.bai = this.bcI.bbi & this.bcI.aZS;
        this.bcI.bbH = this.bcI.bbi & this.bcI.baO;
        this.bcI.bbH = (this.bcI.bak ^ -1) & this.bcI.bbH;
        this.bcI.bbH = this.bcI.baP ^ this.bcI.bbH;
        this.bcI.aZm = this.bcI.bbi & (this.bcI.aZm ^ -1);
        this.bcI.aZm = this.bcI.bad ^ this.bcI.aZm;
        this.bcI.aZm = this.bcI.bbZ & this.bcI.aZm;
        this.bcI.aZS = this.bcI.aZS ^ this.bcI.bbi;
        this.bcI.aZS = this.bcI.bak | this.bcI.aZS;
        this.bcI.aZS = this.bcI.aYY ^ this.bcI.aZS;
        this.bcI.aYY = this.bcI.bbi & this.bcI.bcg;
        this.bcI.aYY = this.bcI.bcg ^ this.bcI.aYY;
        this.bcI.aYY = (this.bcI.bak ^ -1) & this.bcI.aYY;
        this.bcI.bad = (this.bcI.bbi ^ -1) & this.bcI.bak;
        this.bcI.bcg = this.bcI.bbi & this.bcI.bcg;
        this.bcI.bcg = this.bcI.baO ^ this.bcI.bcg;
        this.bcI.bcg = this.bcI.bak | this.bcI.bcg;
        this.bcI.baP = this.bcI.bbi & (this.bcI.baO ^ -1);
        this.bcI.baP = this.bcI.baA ^ this.bcI.baP;
        this.bcI.baH = this.bcI.baP & this.bcI.bak;
        this.bcI.baH = this.bcI.bbp ^ this.bcI.baH;
        this.bcI.bbq = this.bcI.baP ^ this.bcI.bbq;
        this.bcI.bcb = this.bcI.bbi & this.bcI.bcb;
        this.bcI.bcb = this.bcI.bbI ^ this.bcI.bcb;
        this.bcI.bbK = this.bcI.bcb ^ this.bcI.bbK;
        this.bcI.bcb = this.bcI.bbi & (this.bcI.baA ^ -1);
        this.bcI.bcb = this.bcI.baO ^ this.bcI.bcb;
        this.bcI.bcg = this.bcI.bcb ^ this.bcI.bcg;
        this.bcI.bbY = this.bcI.bbi & (this.bcI.bbY ^ -1);
        this.bcI.bbY = this.bcI.aZo ^ this.bcI.bbY;
        this.bcI.bcb = this.bcI.bbi & (this.bcI.baO ^ -1);
        this.bcI.bcb = this.bcI.bbI ^ this.bcI.bcb;
        this.bcI.bcv = this.bcI.bbi & (this.bcI.bcv ^ -1);
        this.bcI.bcv = this.bcI.bbf ^ this.bcI.bcv;
        this.bcI.aZm = this.bcI.bcv ^ this.bcI.aZm;
        this.bcI.aZj = this.bcI.aZm ^ this.bcI.aZj;
        this.bcI.aZm = this.bcI.bbi & (this.bcI.bar ^ -1);
        this.bcI.aZm = this.bcI.bct ^ this.bcI.aZm;
        this.bcI.aZm = this.bcI.bak | this.bcI.aZm;
        this.bcI.aZm = this.bcI.bcb ^ this.bcI.aZm;
        this.bcI.bcb = this.bcI.bbi & this.bcI.baO;
        this.bcI.bcb = this.bcI.baO ^ this.bcI.bcb;
        this.bcI.aZd = this.bcI.bcb ^ this.bcI.aZd;
        this.bcI.bcf = this.bcI.bcf | this.bcI.bbi;
        this.bcI.bcf = this.bcI.aZo ^ this.bcI.bcf;
        this.bcI.bbB = this.bcI.bbi & (this.bcI.bbB ^ -1);
        this.bcI.bbB = this.bcI.bbC ^ this.bcI.bbB;
        this.bcI.bbB = this.bcI.bbB & this.bcI.bbZ;
        this.bcI.bbB = this.bcI.bap ^ this.bcI.bbB;
        // baW receives the bbB chain. The bbz group above read baW as a mask before this line, so
        // it saw the value baW had on entry.
        this.bcI.baW = this.bcI.bbB ^ this.bcI.baW;
        this.bcI.aZN = this.bcI.bbi & this.bcI.aZN;
        this.bcI.aZN = this.bcI.bbS ^ this.bcI.aZN;
        this.bcI.aZN = (this.bcI.aZN ^ -1) & this.bcI.bbZ;
        this.bcI.aZN = this.bcI.bbY ^ this.bcI.aZN;
        this.bcI.aZN = this.bcI.aZN ^ this.bcI.bat;
        // bbY holds the complement of the finished aZN, so bbY & aZN is always 0 and bbY | aZN has
        // every bit set. The same pairing is stored for bbm in bcf, bbo in bcm, bah in baz and baD
        // in bcq.
        this.bcI.bbY = this.bcI.aZN ^ (-1);
        this.bcI.bbm = this.bcI.bbi & (this.bcI.bbm ^ -1);
        this.bcI.bbm = this.bcI.bcr ^ this.bcI.bbm;
        this.bcI.bbm = (this.bcI.bbm ^ -1) & this.bcI.bbZ;
        this.bcI.bbm = this.bcI.bcf ^ this.bcI.bbm;
        this.bcI.bbm = this.bcI.bbm ^ this.bcI.aZF;
        this.bcI.bcf = this.bcI.bbm ^ (-1);
        this.bcI.bar = this.bcI.bar ^ this.bcI.bbi;
        this.bcI.aZV = this.bcI.bar ^ this.bcI.aZV;
        this.bcI.bbL = this.bcI.bbw & this.bcI.bbL;
        this.bcI.bbL = this.bcI.bcz ^ this.bcI.bbL;
        this.bcI.bbF = this.bcI.bbL ^ this.bcI.bbF;
        this.bcI.bbF = this.bcI.aZH | this.bcI.bbF;
        this.bcI.bbL = this.bcI.baZ & this.bcI.bbw;
        this.bcI.bbL = this.bcI.bbw ^ this.bcI.bbL;
        this.bcI.bbL = this.bcI.bbL & (this.bcI.aZF ^ -1);
        this.bcI.bbL = this.bcI.baK ^ this.bcI.bbL;
        this.bcI.bbL = this.bcI.bcz | this.bcI.bbL;
        this.bcI.bar = this.bcI.baZ & (this.bcI.bbw ^ -1);
        this.bcI.bar = this.bcI.bar & (this.bcI.aZF ^ -1);
        this.bcI.aYV = this.bcI.bbw & (this.bcI.aYV ^ -1);
        this.bcI.aYV = this.bcI.aZw ^ this.bcI.aYV;
        this.bcI.bce = this.bcI.aYV ^ this.bcI.bce;
        this.bcI.bbF = this.bcI.bce ^ this.bcI.bbF;
        // aZU is folded here, the only assignment to it in the method. Every earlier use of aZU as
        // an OR or AND-NOT mask saw its entering value, while the aZa, aZZ and aZn pairings below
        // see the new one.
        this.bcI.aZU = this.bcI.bbF ^ this.bcI.aZU;
        this.bcI.bbF = this.bcI.aZU & (this.bcI.aZZ ^ -1);
        this.bcI.bce = this.bcI.aZU & (this.bcI.aZZ ^ -1);
        this.bcI.baq = (this.bcI.baq ^ -1) & this.bcI.bbw;
        this.bcI.baq = this.bcI.baV ^ this.bcI.baq;
        this.bcI.baq = this.bcI.baq & (this.bcI.aZz ^ -1);
        this.bcI.bbu = (this.bcI.bbu ^ -1) & this.bcI.bbw;
        this.bcI.bbu = this.bcI.baa ^ this.bcI.bbu;
        this.bcI.baN = this.bcI.bbu ^ this.bcI.baN;
        this.bcI.baN = this.bcI.baN & (this.bcI.aZH ^ -1);
        this.bcI.baN = this.bcI.bcw ^ this.bcI.baN;
        // aZY is folded here and then masks bcm, bah, bcq and baQ. Those four were prepared by the
        // bag group and are finished here into bbo, bah, baD and aZf.
        this.bcI.aZY = this.bcI.baN ^ this.bcI.aZY;
        this.bcI.bcm = this.bcI.aZY & (this.bcI.bcm ^ -1);
        this.bcI.bcm = this.bcI.bcu ^ this.bcI.bcm;
        this.bcI.bbo = this.bcI.bcm ^ this.bcI.bbo;
        this.bcI.bcm = this.bcI.bbo ^ (-1);
        this.bcI.bah = this.bcI.aZY & this.bcI.bah;
        this.bcI.bah = this.bcI.baz ^ this.bcI.bah;
        this.bcI.bah = this.bcI.bah ^ this.bcI.bcz;
        this.bcI.baz = this.bcI.bah ^ (-1);
        this.bcI.bcq = this.bcI.aZY & (this.bcI.bcq ^ -1);
        this.bcI.bcq = this.bcI.bbc ^ this.bcI.bcq;
        this.bcI.baD = this.bcI.bcq ^ this.bcI.baD;
        this.bcI.bcq = this.bcI.baD ^ (-1);
        this.bcI.baQ = this.bcI.aZY & this.bcI.baQ;
        this.bcI.baQ = this.bcI.bbG ^ this.bcI.baQ;
        this.bcI.aZf = this.bcI.baQ ^ this.bcI.aZf;
        // baQ first joins bbw ^ baZ into baC and then becomes baK | bbw. In that second form it is
        // combined with baZ several times to build bca and the pieces of bbW, aZn and bbL.
        this.bcI.baQ = this.bcI.bbw ^ this.bcI.baZ;
        this.bcI.baC = this.bcI.baQ ^ this.bcI.baC;
        this.bcI.baQ = this.bcI.baK | this.bcI.bbw;
        this.bcI.bbG = this.bcI.baZ & (this.bcI.baQ ^ -1);
        this.bcI.bbG = this.bcI.bca ^ this.bcI.bbG;
        this.bcI.bca = this.bcI.baZ & this.bcI.baQ;
        this.bcI.bca = this.bcI.baQ ^ this.bcI.bca;
        this.bcI.bca = this.bcI.aZF | this.bcI.bca;
        this.bcI.bca = this.bcI.bbG ^ this.bcI.bca;
        this.bcI.aZn = this.bcI.baQ ^ this.bcI.aZn;
        this.bcI.aZn = this.bcI.aZn & (this.bcI.bcz ^ -1);
        this.bcI.aZn = this.bcI.bca ^ this.bcI.aZn;
        this.bcI.bca = this.bcI.baZ & (this.bcI.baQ ^ -1);
        this.bcI.bca = this.bcI.baK ^ this.bcI.bca;
        this.bcI.bca = this.bcI.bca & (this.bcI.aZF ^ -1);
        this.bcI.bca = this.bcI.bcs ^ this.bcI.bca;
        this.bcI.bbW = this.bcI.bca ^ this.bcI.bbW;
        this.bcI.bca = this.bcI.baZ & (this.bcI.baQ ^ -1);
        this.bcI.bca = this.bcI.aZR ^ this.bcI.bca;
        this.bcI.bca = this.bcI.bca & this.bcI.aZF;
        this.bcI.bca = this.bcI.baK ^ this.bcI.bca;
        this.bcI.bbL = this.bcI.bca ^ this.bcI.bbL;
        this.bcI.bbL = this.bcI.bbL | this.bcI.bbE;
        this.bcI.bbL = this.bcI.aZn ^ this.bcI.bbL;
        // aZa is folded a second time here. The group below builds the pairings of the new aZa
        // with baB, aZZ, aZq and aZU. Some products are stored twice, such as aZU & aZn in bcs and
        // bbG, so that each copy can be changed separately.
        this.bcI.aZa = this.bcI.bbL ^ this.bcI.aZa;
        this.bcI.bbL = this.bcI.aZa & (this.bcI.baB ^ -1);
        this.bcI.aZn = this.bcI.aZa & (this.bcI.aZZ ^ -1);
        this.bcI.bca = this.bcI.aZa & (this.bcI.aZn ^ -1);
        this.bcI.bca = this.bcI.aZU & (this.bcI.bca ^ -1);
        this.bcI.bce = this.bcI.aZn ^ this.bcI.bce;
        this.bcI.aZR = this.bcI.aZn ^ this.bcI.aZU;
        this.bcI.bcs = this.bcI.aZU & this.bcI.aZn;
        this.bcI.bbG = this.bcI.aZU & this.bcI.aZn;
        this.bcI.bbc = this.bcI.aZa & (this.bcI.baB ^ -1);
        this.bcI.bbc = this.bcI.aZq ^ this.bcI.bbc;
        this.bcI.bcu = this.bcI.aZa & (this.bcI.aZq ^ -1);
        this.bcI.baN = this.bcI.aZa ^ this.bcI.aZq;
        this.bcI.bcw = this.bcI.baB | this.bcI.baN;
        this.bcI.bbu = this.bcI.baN & (this.bcI.baB ^ -1);
        this.bcI.baa = this.bcI.baB | this.bcI.baN;
        this.bcI.baV = this.bcI.baN & (this.bcI.baB ^ -1);
        this.bcI.aYV = this.bcI.aZU & this.bcI.aZa;
        this.bcI.bcr = this.bcI.aZU & (this.bcI.aZa ^ -1);
        this.bcI.bbS = this.bcI.baB | this.bcI.aZa;
        this.bcI.bbS = this.bcI.baN ^ this.bcI.bbS;
        this.bcI.baN = this.bcI.aZq | this.bcI.aZa;
        this.bcI.bbB = this.bcI.baB | this.bcI.baN;
        this.bcI.baN = this.bcI.baN & (this.bcI.aZq ^ -1);
        this.bcI.bap = this.bcI.baB | this.bcI.baN;
        this.bcI.bbB = this.bcI.baN ^ this.bcI.bbB;
        this.bcI.baN = this.bcI.aZU & this.bcI.aZa;
        this.bcI.bbC = this.bcI.aZU & (this.bcI.aZa ^ -1);
        this.bcI.aZo = this.bcI.aZZ | this.bcI.aZa;
        this.bcI.bcb = this.bcI.aZo ^ this.bcI.aZU;
        this.bcI.bct = this.bcI.aZU & (this.bcI.aZo ^ -1);
        this.bcI.bct = this.bcI.aZZ ^ this.bcI.bct;
        this.bcI.bcv = this.bcI.aZU & (this.bcI.aZo ^ -1);
        this.bcI.bbF = this.bcI.aZo ^ this.bcI.bbF;
        this.bcI.bbF = this.bcI.baO & (this.bcI.bbF ^ -1);
        this.bcI.aZo = this.bcI.aZU & (this.bcI.aZa ^ -1);
        this.bcI.aZo = this.bcI.aZn ^ this.bcI.aZo;
        this.bcI.bbf = this.bcI.aZa & this.bcI.aZq;
        this.bcI.bbI = (this.bcI.bbf ^ -1) & this.bcI.aZq;
        this.bcI.bcw = this.bcI.bbI ^ this.bcI.bcw;
        this.bcI.baV = this.bcI.bbI ^ this.bcI.baV;
        this.bcI.baP = this.bcI.baB | this.bcI.bbI;
        this.bcI.baP = this.bcI.bbI ^ this.bcI.baP;
        this.bcI.bbD = this.bcI.bbf ^ this.bcI.bbD;
        // bbf = aZZ & ~aZa is XOR-folded into bca, baN and bbG. Each of those held a different
        // aZU-based value, so the three results differ by those values.
        this.bcI.bbf = this.bcI.aZZ & (this.bcI.aZa ^ -1);
        this.bcI.bbI = this.bcI.aZU & (this.bcI.bbf ^ -1);
        this.bcI.bca = this.bcI.bbf ^ this.bcI.bca;
        this.bcI.baN = this.bcI.bbf ^ this.bcI.baN;
        this.bcI.bbG = this.bcI.bbf ^ this.bcI.bbG;
        this.bcI.bbp = this.bcI.bbf | this.bcI.aZa;
        this.bcI.bcs = this.bcI.bbp ^ this.bcI.bcs;
        this.bcI.bbI = this.bcI.bbp ^ this.bcI.bbI;
        this.bcI.bbI = this.bcI.baO & this.bcI.bbI;
        this.bcI.bbp = this.bcI.aZU & (this.bcI.bbf ^ -1);
        this.bcI.bbp = this.bcI.bbf ^ this.bcI.bbp;
        this.bcI.ban = this.bcI.aZU & this.bcI.bbf;
        this.bcI.ban = this.bcI.aZn ^ this.bcI.ban;
        this.bcI.bbC = this.bcI.bbf ^ this.bcI.bbC;
        this.bcI.bbV = this.bcI.bbf ^ this.bcI.aZU;
        this.bcI.baF = this.bcI.aZU & this.bcI.aZa;
        this.bcI.baF = this.bcI.aZZ ^ this.bcI.baF;
        this.bcI.baE = this.bcI.aZZ ^ this.bcI.aZa;
        this.bcI.aZM = this.bcI.aZU & this.bcI.baE;
        this.bcI.aZM = this.bcI.aZZ ^ this.bcI.aZM;
        this.bcI.baJ = this.bcI.baE ^ this.bcI.aZU;
        this.bcI.bcr = this.bcI.baE ^ this.bcI.bcr;
        this.bcI.baE = (this.bcI.aZa ^ -1) & this.bcI.aZq;
        this.bcI.bbL = this.bcI.baE ^ this.bcI.bbL;
        this.bcI.bam = this.bcI.aZa ^ this.bcI.baB;
        // baQ narrows from baK | bbw to baK & ~bbw. aZF is then widened by it in place, the first
        // assignment to aZF in the method, so aZF's entering value still contributes through the
        // OR.
        this.bcI.baQ = this.bcI.baQ & (this.bcI.bbw ^ -1);
        this.bcI.aZF = this.bcI.aZF | this.bcI.baQ;
        this.bcI.aZF = this.bcI.bbx ^ this.bcI.aZF;
        this.bcI.aZF = this.bcI.aZF & (this.bcI.bcz ^ -1);
        this.bcI.bbx = this.bcI.baZ & (this.bcI.bbw ^ -1);
        this.bcI.bbx = this.bcI.bbw ^ this.bcI.bbx;
        this.bcI.bbR = this.bcI.bbx ^ this.bcI.bbR;
        this.bcI.aZF = this.bcI.bbR ^ this.bcI.aZF;
        this.bcI.aZF = this.bcI.aZF & (this.bcI.bbE ^ -1);
        this.bcI.aZF = this.bcI.bbW ^ this.bcI.aZF;
        this.bcI.bbg = this.bcI.aZF ^ this.bcI.bbg;
        // bbg is folded just above and compared with baG. Its XOR, OR and the difference baG &
        // ~bbg are stored, and the last two are written to more than one field.
        this.bcI.aZF = this.bcI.baG & (this.bcI.bbg ^ -1);
        this.bcI.bbW = this.bcI.baG ^ this.bcI.bbg;
        this.bcI.bbR = this.bcI.bbg | this.bcI.baG;
        this.bcI.bbx = (this.bcI.bbg ^ -1) & this.bcI.baG;
        // this.bcI.in is a field of the shared gm object. Assigning it does not touch the method's
        // in parameter.
        this.bcI.in = this.bcI.bbg | this.bcI.baG;
        this.bcI.bba = (this.bcI.bbg ^ -1) & this.bcI.baG;
        // aZE = baG ^ (baG & ~bbg) equals baG & bbg. It is then narrowed by bbd and cleared out of
        // bby.
        this.bcI.aZE = (this.bcI.bbg ^ -1) & this.bcI.baG;
        this.bcI.aZE = this.bcI.baG ^ this.bcI.aZE;
        this.bcI.aZE = this.bcI.aZE & this.bcI.bbd;
        this.bcI.aZE = (this.bcI.aZE ^ -1) & this.bcI.bby;
        this.bcI.bav = this.bcI.bbw & (this.bcI.bav ^ -1);
        this.bcI.bav = this.bcI.aZw ^ this.bcI.bav;
        this.bcI.baq = this.bcI.bav ^ this.bcI.baq;
        this.bcI.baq = this.bcI.baq | this.bcI.aZH;
        this.bcI.baq = this.bcI.bbU ^ this.bcI.baq;
        // aZy is folded here and combined with aZc, aZG, aZO and aZW. Many of these steps reuse
        // bao, bck, bal and baS from the aZc and aZG group, which must still hold those values at
        // this point.
        this.bcI.aZy = this.bcI.baq ^ this.bcI.aZy;
        this.bcI.baq = (this.bcI.aZy ^ -1) & this.bcI.bao;
        this.bcI.baq = this.bcI.aZG ^ this.bcI.baq;
        this.bcI.baq = this.bcI.aZO | this.bcI.baq;
        // bbU = bck ^ (bck & ~aZy) equals bck & aZy. bav then keeps its bits outside aZO.
        this.bcI.bbU = this.bcI.bck & (this.bcI.aZy ^ -1);
        this.bcI.bbU = this.bcI.bck ^ this.bcI.bbU;
        this.bcI.bav = this.bcI.bbU & (this.bcI.aZO ^ -1);
        this.bcI.bcu = this.bcI.bcu & this.bcI.aZy;
        this.bcI.bcu = this.bcI.baP ^ this.bcI.bcu;
        this.bcI.bcu = this.bcI.aZG & this.bcI.bcu;
        this.bcI.aZw = this.bcI.aZy | this.bcI.bao;
        this.bcI.aZw = this.bcI.aZc ^ this.bcI.aZw;
        this.bcI.aZw = this.bcI.aZO & (this.bcI.aZw ^ -1);
        this.bcI.bbu = this.bcI.aZy & (this.bcI.bbu ^ -1);
        this.bcI.bbu = this.bcI.bbB ^ this.bcI.bbu;
        this.bcI.bbB = this.bcI.baS & (this.bcI.aZy ^ -1);
        this.bcI.bbP = this.bcI.aZy | this.bcI.aZG;
        this.bcI.bbP = this.bcI.aZG ^ this.bcI.bbP;
        this.bcI.bav = this.bcI.bbP ^ this.bcI.bav;
        this.bcI.bbM = this.bcI.bbP ^ this.bcI.bbM;
        this.bcI.bbM = this.bcI.aZW & (this.bcI.bbM ^ -1);
        this.bcI.bbM = this.bcI.bav ^ this.bcI.bbM;
        this.bcI.bbP = this.bcI.bbP & (this.bcI.aZO ^ -1);
        this.bcI.bav = this.bcI.aZy | this.bcI.aZc;
        this.bcI.bbb = this.bcI.aZO & (this.bcI.bav ^ -1);
        this.bcI.bbb = this.bcI.baS ^ this.bcI.bbb;
        this.bcI.bbb = this.bcI.aZW & this.bcI.bbb;
        this.bcI.aZi = this.bcI.aZO & (this.bcI.bav ^ -1);
        this.bcI.aZi = this.bcI.bbB ^ this.bcI.aZi;
        this.bcI.bbb = this.bcI.aZi ^ this.bcI.bbb;
        this.bcI.bav = this.bcI.aZO & (this.bcI.bav ^ -1);
        this.bcI.bav = this.bcI.aZG ^ this.bcI.bav;
        this.bcI.bav = this.bcI.aZW & (this.bcI.bav ^ -1);
        this.bcI.bal = this.bcI.aZy | this.bcI.bal;
        this.bcI.bal = this.bcI.bao ^ this.bcI.bal;
        this.bcI.bbr = this.bcI.bal ^ this.bcI.bbr;
        this.bcI.bav = this.bcI.bbr ^ this.bcI.bav;
        this.bcI.bbr = this.bcI.bcn ^ this.bcI.aZy;
        this.bcI.bbP = this.bcI.bbr ^ this.bcI.bbP;
        this.bcI.bcw = this.bcI.bcw & (this.bcI.aZy ^ -1);
        this.bcI.bcw = this.bcI.baP ^ this.bcI.bcw;
        this.bcI.bcw = this.bcI.aZG & (this.bcI.bcw ^ -1);
        this.bcI.baP = this.bcI.baL & (this.bcI.aZy ^ -1);
        this.bcI.baP = this.bcI.bck ^ this.bcI.baP;
        this.bcI.baT = this.bcI.baP ^ this.bcI.baT;
        this.bcI.baT = this.bcI.aZW & this.bcI.baT;
        this.bcI.baq = this.bcI.baP ^ this.bcI.baq;
        this.bcI.baL = this.bcI.baL & (this.bcI.aZy ^ -1);
        this.bcI.baL = this.bcI.aZO & (this.bcI.baL ^ -1);
        this.bcI.baL = this.bcI.bbr ^ this.bcI.baL;
        this.bcI.bbc = this.bcI.aZy & this.bcI.bbc;
        this.bcI.bbc = this.bcI.bam ^ this.bcI.bbc;
        this.bcI.bam = this.bcI.aZO | this.bcI.aZy;
        this.bcI.baT = this.bcI.bam ^ this.bcI.baT;
        this.bcI.baa = this.bcI.aZy | this.bcI.baa;
        this.bcI.baa = this.bcI.baE ^ this.bcI.baa;
        this.bcI.baa = this.bcI.aZG & this.bcI.baa;
        this.bcI.baa = this.bcI.bbc ^ this.bcI.baa;
        this.bcI.baE = this.bcI.aZy & this.bcI.baE;
        this.bcI.baE = this.bcI.bap ^ this.bcI.baE;
        this.bcI.baE = this.bcI.aZG & (this.bcI.baE ^ -1);
        this.bcI.baE = this.bcI.bbu ^ this.bcI.baE;
        this.bcI.bbu = this.bcI.bck & (this.bcI.aZy ^ -1);
        this.bcI.bbu = this.bcI.bcn ^ this.bcI.bbu;
        this.bcI.bbu = this.bcI.bbu & (this.bcI.aZO ^ -1);
        this.bcI.bbu = this.bcI.bbU ^ this.bcI.bbu;
        this.bcI.bbu = this.bcI.aZW & (this.bcI.bbu ^ -1);
        this.bcI.bbL = this.bcI.aZy & this.bcI.bbL;
        this.bcI.bbL = this.bcI.bbS ^ this.bcI.bbL;
        this.bcI.bcw = this.bcI.bbL ^ this.bcI.bcw;
        this.bcI.baV = this.bcI.aZy & (this.bcI.baV ^ -1);
        this.bcI.baV = this.bcI.bbD ^ this.bcI.baV;
        this.bcI.bcu = this.bcI.baV ^ this.bcI.bcu;
        this.bcI.baV = this.bcI.bao & (this.bcI.aZy ^ -1);
        this.bcI.baV = this.bcI.baS ^ this.bcI.baV;
        this.bcI.baV = this.bcI.baV & (this.bcI.aZO ^ -1);
        this.bcI.baV = this.bcI.bbr ^ this.bcI.baV;
        this.bcI.bbu = this.bcI.baV ^ this.bcI.bbu;
        this.bcI.bcn = this.bcI.aZy | this.bcI.bcn;
        this.bcI.bcn = this.bcI.bao ^ this.bcI.bcn;
        this.bcI.aZw = this.bcI.bcn ^ this.bcI.aZw;
        this.bcI.aZw = this.bcI.aZW & (this.bcI.aZw ^ -1);
        this.bcI.aZw = this.bcI.bbP ^ this.bcI.aZw;
        // bbP = aZc ^ (aZc & ~aZy) equals aZc & aZy. It is then cleared where aZO is set, XORed
        // with aZy, masked by aZW and joined with baq.
        this.bcI.bbP = this.bcI.aZc & (this.bcI.aZy ^ -1);
        this.bcI.bbP = this.bcI.aZc ^ this.bcI.bbP;
        this.bcI.bbP = this.bcI.bbP & (this.bcI.aZO ^ -1);
        this.bcI.bbP = this.bcI.aZy ^ this.bcI.bbP;
        this.bcI.bbP = this.bcI.aZW & this.bcI.bbP;
        this.bcI.bbP = this.bcI.baq ^ this.bcI.bbP;
        // bck is narrowed to bck & ~aZy & aZO and complemented inside aZW. So before the XOR with
        // baL, it holds the aZW bits outside that narrow set.
        this.bcI.bck = this.bcI.bck & (this.bcI.aZy ^ -1);
        this.bcI.bck = this.bcI.bck & this.bcI.aZO;
        this.bcI.bck = this.bcI.aZW & (this.bcI.bck ^ -1);
        this.bcI.bck = this.bcI.baL ^ this.bcI.bck;
        // baL is reused for baZ & baK & ~bbw after its aZO-based value has gone into bck. Both the
        // bcx and bar chains below read this new value.
        this.bcI.baL = this.bcI.baK & (this.bcI.bbw ^ -1);
        this.bcI.baL = this.bcI.baZ & this.bcI.baL;
        this.bcI.bcx = this.bcI.baL ^ this.bcI.bcx;
        this.bcI.bcx = this.bcI.bcz | this.bcI.bcx;
        this.bcI.bcx = this.bcI.baQ ^ this.bcI.bcx;
        this.bcI.bcx = this.bcI.bcx & (this.bcI.bbE ^ -1);
        this.bcI.bar = this.bcI.baL ^ this.bcI.bar;
        this.bcI.bar = this.bcI.bcz | this.bcI.bar;
        this.bcI.bar = this.bcI.baC ^ this.bcI.bar;
        this.bcI.bcx = this.bcI.bar ^ this.bcI.bcx;
        // aZs is the last field folded by XOR here, and bcx and bar keep the values they hold at
        // this point after c returns.
        this.bcI.aZs = this.bcI.bcx ^ this.bcI.aZs;
        // baI has held bbS ^ aZa since the middle of the method. It is replaced by aZC & ~baI,
        // which keeps the aZC bits where bbS and aZa agree. Example: bbS = 1 and aZa = 1 give baI
        // = 0, so the bit equals aZC.
        this.bcI.baI = (this.bcI.baI ^ -1) & this.bcI.aZC;
    }
}
