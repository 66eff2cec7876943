/*
 * Runs one fixed network of bitwise AND, OR, XOR and NOT operations over the fields of a shared gm
 * object, storing every intermediate and final value back into those same fields. An instance is
 * bound to one gm when it is built, and c then reads and overwrites that object's fields in a
 * single straight pass with no branches or loops. Many fields act first as inputs, then as scratch
 * space, and some are updated by XOR-ing a freshly built value into their old value. The outcome
 * of a call therefore depends on the state the gm held beforehand. Since only bitwise operators
 * appear, each bit position is computed independently of every other.
 */
package com.google.android.gms.d;

/**
 * Implements gn by keeping a reference to one gm and rewriting that object's fields in c. The
 * class has no state of its own besides that reference.
 */
final class gs implements gn {
    /**
     * The gm whose fields c both reads and overwrites. It is assigned once in the constructor and
     * never replaced, so every call to c on this instance works on the same object.
     */
    private gm bcI;

    @Override
    public final void c(byte[] input, byte[] output) {
        // bbY ends up as its old value XOR bbk XOR aZu. The result is folded into bbM straight
        // away, which frees bbY to be reused as scratch a few steps below.
        this.bcI.bbY = this.bcI.bbk ^ this.bcI.bbY;
        this.bcI.bbY = this.bcI.bbY ^ this.bcI.aZu;
        this.bcI.bbM = this.bcI.bbY ^ this.bcI.bbM;
        // bbl is masked by aZu and combined with bbO while bbO still holds its incoming value. The
        // step after next replaces bbO, so this read has to come first.
        this.bcI.bbl = this.bcI.aZu & this.bcI.bbl;
        this.bcI.bbl = this.bcI.bbO ^ this.bcI.bbl;
        // From here on bbO holds aYW ^ aZY instead of its incoming value. The next several
        // expressions, which build bbY and bbk, all depend on this new value.
        this.bcI.bbO = this.bcI.aYW ^ this.bcI.aZY;
        this.bcI.bbY = this.bcI.bbO ^ this.bcI.aZI;
        this.bcI.bbk = this.bcI.aZI | this.bcI.bbO;
        // Together with the previous step this leaves aZI & ~bbO, because (a | b) ^ b clears
        // exactly the bits of b. With aZI = 1100 and bbO = 1010, the OR is 1110, and XOR with 1010
        // gives 0100, which equals 1100 & 0101.
        this.bcI.bbk = this.bcI.bbO ^ this.bcI.bbk;
        this.bcI.baq = this.bcI.bbk ^ this.bcI.baq;
        this.bcI.bbk = this.bcI.aZI | this.bcI.bbO;
        // Clears from aZI | bbO every bit that is set in bag. This is the first of many uses of
        // bag as a mask; bag keeps its incoming value until it is updated much further down.
        this.bcI.bbk = this.bcI.bbk & (this.bcI.bag ^ -1);
        this.bcI.bbk = this.bcI.bbT ^ this.bcI.bbk;
        this.bcI.bbJ = this.bcI.bbk ^ this.bcI.bbJ;
        // bbk is rebuilt from scratch here. Its previous value has already been folded into bbJ in
        // the step before, so nothing else still needs it.
        this.bcI.bbk = this.bcI.aYW & (this.bcI.aZI ^ -1);
        this.bcI.bbk = this.bcI.aZY ^ this.bcI.bbk;
        this.bcI.bbk = this.bcI.bag | this.bcI.bbk;
        this.bcI.bbk = this.bcI.bbC ^ this.bcI.bbk;
        this.bcI.bbk = this.bcI.aZQ | this.bcI.bbk;
        // This is the last read of the value baq was given above. The next step overwrites baq
        // with an expression built from aYW and aZm.
        this.bcI.bbk = this.bcI.baq ^ this.bcI.bbk;
        // aZm is read here with its incoming value. It is overwritten only near the end, after its
        // last read, which keeps all of its uses consistent.
        this.bcI.baq = this.bcI.aYW ^ this.bcI.aZm;
        this.bcI.baq = this.bcI.baq & this.bcI.aZu;
        this.bcI.baq = this.bcI.bbL ^ this.bcI.baq;
        this.bcI.baq = this.bcI.bag & (this.bcI.baq ^ -1);
        this.bcI.baq = this.bcI.bbl ^ this.bcI.baq;
        this.bcI.baQ = this.bcI.baq ^ this.bcI.baQ;
        // aZv is updated by XOR with the baQ just built. Every later use of aZv, starting with the
        // two masks that follow, sees this new value.
        this.bcI.aZv = this.bcI.baQ ^ this.bcI.aZv;
        // baQ becomes aZv & ~aZL and baq becomes aZL | aZv. The OR always covers every bit of the
        // AND-NOT result; for example, aZv = 1100 and aZL = 1010 give 0100 and 1110.
        this.bcI.baQ = this.bcI.aZv & (this.bcI.aZL ^ -1);
        this.bcI.baq = this.bcI.aZL | this.bcI.aZv;
        // bbL = aZY & aYW is the starting point for several expressions below. It keeps this value
        // until it is reshaped by aZY again, after all of those expressions have read it.
        this.bcI.bbL = this.bcI.aZY & this.bcI.aYW;
        this.bcI.bbC = this.bcI.bbL & this.bcI.bag;
        this.bcI.bbC = this.bcI.bbF ^ this.bcI.bbC;
        this.bcI.bbC = this.bcI.bbC & (this.bcI.aZQ ^ -1);
        this.bcI.bbz = this.bcI.bbL ^ this.bcI.bbz;
        this.bcI.ban = this.bcI.bbz ^ this.bcI.ban;
        this.bcI.ban = this.bcI.aZQ | this.bcI.ban;
        // bbz is reassigned here only after its earlier value has been folded into ban in the
        // lines just above.
        this.bcI.bbz = this.bcI.bbL & (this.bcI.aZI ^ -1);
        this.bcI.bbz = this.bcI.bbO ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.bag | this.bcI.bbz;
        this.bcI.bbz = this.bcI.bbY ^ this.bcI.bbz;
        this.bcI.baC = this.bcI.bbz ^ this.bcI.baC;
        this.bcI.baC = this.bcI.baC | this.bcI.aZA;
        this.bcI.baC = this.bcI.bap ^ this.bcI.baC;
        // bab takes its old value XOR a combination of bbz, aZA and bap. The two steps that follow
        // then mask aZL and aZv with the complement of this new bab.
        this.bcI.bab = this.bcI.baC ^ this.bcI.bab;
        this.bcI.baC = this.bcI.aZL & (this.bcI.bab ^ -1);
        this.bcI.bap = this.bcI.aZv & (this.bcI.bab ^ -1);
        this.bcI.bbz = this.bcI.aZI | this.bcI.bbL;
        this.bcI.bbz = this.bcI.baI ^ this.bcI.bbz;
        this.bcI.baI = this.bcI.bbL & (this.bcI.aZI ^ -1);
        // With the previous step this leaves bbL & aZI. For bbL = 1100 and aZI = 1010, bbL & ~aZI
        // is 0100, and XOR with 1100 gives 1000, which equals 1100 & 1010.
        this.bcI.baI = this.bcI.bbL ^ this.bcI.baI;
        this.bcI.bbO = this.bcI.baI & (this.bcI.bag ^ -1);
        this.bcI.bbO = this.bcI.baG ^ this.bcI.bbO;
        this.bcI.bbC = this.bcI.bbO ^ this.bcI.bbC;
        this.bcI.bbC = this.bcI.bbC | this.bcI.aZA;
        this.bcI.bbC = this.bcI.bbk ^ this.bcI.bbC;
        // bad is folded with the value built from bbC. Its new value then drives a long block, in
        // which it is combined many times with aZb, aZH and aZj.
        this.bcI.bad = this.bcI.bbC ^ this.bcI.bad;
        // bbC and bbk split aZb by bad: bbC keeps the bits where bad is set and bbk keeps those
        // where it is clear. The two values therefore never share a set bit.
        this.bcI.bbC = this.bcI.aZb & this.bcI.bad;
        this.bcI.bbk = this.bcI.aZb & (this.bcI.bad ^ -1);
        this.bcI.bbk = this.bcI.bbk & this.bcI.aZj;
        this.bcI.bbk = this.bcI.bad ^ this.bcI.bbk;
        this.bcI.bbc = this.bcI.bad ^ this.bcI.bbc;
        this.bcI.bbO = this.bcI.bad & (this.bcI.aZH ^ -1);
        // baG and bbO receive the same value, aZb & bbO. Both copies are needed, because each
        // field is reshaped on its own in later steps.
        this.bcI.baG = this.bcI.aZb & this.bcI.bbO;
        this.bcI.bbO = this.bcI.aZb & this.bcI.bbO;
        this.bcI.bbO = this.bcI.bad ^ this.bcI.bbO;
        this.bcI.bbZ = this.bcI.bbO ^ this.bcI.bbZ;
        this.bcI.bbO = this.bcI.bbO & (this.bcI.aZj ^ -1);
        this.bcI.bbO = this.bcI.bad ^ this.bcI.bbO;
        this.bcI.bbF = this.bcI.aZH & (this.bcI.bad ^ -1);
        this.bcI.bbT = this.bcI.aZb & this.bcI.bbF;
        this.bcI.bbT = this.bcI.bbF ^ this.bcI.bbT;
        this.bcI.bbT = this.bcI.bbT & (this.bcI.aZj ^ -1);
        this.bcI.bbF = this.bcI.aZb & this.bcI.bbF;
        this.bcI.bbF = this.bcI.aZj & (this.bcI.bbF ^ -1);
        this.bcI.bbF = this.bcI.bbc ^ this.bcI.bbF;
        // bbc is reassigned to aZH | bad only after its earlier value has been read into bbF in
        // the step before.
        this.bcI.bbc = this.bcI.aZH | this.bcI.bad;
        this.bcI.baX = this.bcI.aZb & (this.bcI.bbc ^ -1);
        this.bcI.bbC = this.bcI.bbc ^ this.bcI.bbC;
        this.bcI.bbC = this.bcI.aZj & (this.bcI.bbC ^ -1);
        // Because bbc is aZH | bad at this point, this equals aZH & ~bad. For aZH = 1100 and bad =
        // 1010, bbc is 1110 and the result is 0100.
        this.bcI.bbw = this.bcI.bbc & (this.bcI.bad ^ -1);
        this.bcI.bbw = this.bcI.aZb & (this.bcI.bbw ^ -1);
        this.bcI.bbw = this.bcI.bbc ^ this.bcI.bbw;
        this.bcI.bbc = this.bcI.aZH & this.bcI.bad;
        this.bcI.baO = this.bcI.bbc ^ this.bcI.aZb;
        this.bcI.baO = this.bcI.aZj | this.bcI.baO;
        // bbc now holds aZH & bad, so this leaves bad & ~aZH. It is the complement of the split
        // that bbw received a few steps earlier.
        this.bcI.baZ = this.bcI.bad & (this.bcI.bbc ^ -1);
        this.bcI.bbb = this.bcI.aZb & (this.bcI.baZ ^ -1);
        this.bcI.baj = this.bcI.bbb & this.bcI.aZj;
        this.bcI.bbb = this.bcI.aZj | this.bcI.bbb;
        this.bcI.bbb = this.bcI.bbX ^ this.bcI.bbb;
        this.bcI.baZ = this.bcI.aZb & (this.bcI.baZ ^ -1);
        this.bcI.baZ = this.bcI.bbc ^ this.bcI.baZ;
        this.bcI.baO = this.bcI.baZ ^ this.bcI.baO;
        this.bcI.baJ = this.bcI.bbc ^ this.bcI.baJ;
        this.bcI.baJ = this.bcI.aZj & this.bcI.baJ;
        this.bcI.baJ = this.bcI.bbX ^ this.bcI.baJ;
        // bbX still held the value that was just folded into bbb and baJ. It is replaced with aZH
        // ^ bad only after those reads.
        this.bcI.bbX = this.bcI.aZH ^ this.bcI.bad;
        this.bcI.bbA = this.bcI.aZb & (this.bcI.bbX ^ -1);
        this.bcI.bbA = this.bcI.bbc ^ this.bcI.bbA;
        this.bcI.bbC = this.bcI.bbA ^ this.bcI.bbC;
        this.bcI.bbX = this.bcI.bbX ^ this.bcI.aZb;
        this.bcI.baj = this.bcI.bbX ^ this.bcI.baj;
        this.bcI.bbV = this.bcI.baI ^ this.bcI.bbV;
        this.bcI.bbV = this.bcI.aZQ | this.bcI.bbV;
        this.bcI.bbV = this.bcI.bba ^ this.bcI.bbV;
        this.bcI.bbV = this.bcI.bbV & (this.bcI.aZA ^ -1);
        this.bcI.bbV = this.bcI.bbJ ^ this.bcI.bbV;
        // aZf receives its update here. It is not read again until the block driven by the new
        // aYX, where it masks many of the values built there.
        this.bcI.aZf = this.bcI.bbV ^ this.bcI.aZf;
        // bbL still equals aZY & aYW, so this reduces to aZY & ~aYW. For aZY = 1100 and aYW =
        // 1010, bbL is 1000, and 1100 & ~1000 gives 0100, which is 1100 & 0101.
        this.bcI.bbL = this.bcI.aZY & (this.bcI.bbL ^ -1);
        this.bcI.bbL = this.bcI.aZI | this.bcI.bbL;
        this.bcI.bbL = this.bcI.bbS ^ this.bcI.bbL;
        this.bcI.bbS = this.bcI.bag & (this.bcI.bbL ^ -1);
        this.bcI.bbS = this.bcI.bbY ^ this.bcI.bbS;
        this.bcI.bah = this.bcI.bbS ^ this.bcI.bah;
        this.bcI.bbL = this.bcI.bbL & (this.bcI.bag ^ -1);
        this.bcI.bbL = this.bcI.bbz ^ this.bcI.bbL;
        this.bcI.ban = this.bcI.bbL ^ this.bcI.ban;
        this.bcI.ban = this.bcI.ban & (this.bcI.aZA ^ -1);
        this.bcI.ban = this.bcI.bah ^ this.bcI.ban;
        // aZd is updated, and the steps that follow spread it against aZB into several fields. ban
        // and bbJ get aZd & ~aZB; bah, bbS and bbV get aZd & aZB; bbL and bbz take bah with the
        // aZt bits cleared.
        this.bcI.aZd = this.bcI.ban ^ this.bcI.aZd;
        this.bcI.ban = this.bcI.aZd & (this.bcI.aZB ^ -1);
        this.bcI.bah = this.bcI.aZd & this.bcI.aZB;
        this.bcI.bbL = this.bcI.bah & (this.bcI.aZt ^ -1);
        this.bcI.bbz = this.bcI.bah & (this.bcI.aZt ^ -1);
        this.bcI.bbS = this.bcI.aZd & this.bcI.aZB;
        this.bcI.bbY = this.bcI.aZd & (this.bcI.aZB ^ -1);
        // Since aZd & ~aZB never shares a bit with aZB, the XOR here acts as an OR and gives aZB |
        // aZd. For aZd = 1100 and aZB = 1010, this is 0100 ^ 1010 = 1110.
        this.bcI.bbY = this.bcI.aZB ^ this.bcI.bbY;
        this.bcI.bbV = this.bcI.aZd & this.bcI.aZB;
        this.bcI.bbJ = this.bcI.aZd & (this.bcI.aZB ^ -1);
        // aZe is read here with its incoming value. It is overwritten much later, after this
        // single read.
        this.bcI.bba = this.bcI.aZe & (this.bcI.aYW ^ -1);
        this.bcI.bbq = this.bcI.bba ^ this.bcI.bbq;
        this.bcI.bbq = this.bcI.bbq & (this.bcI.bag ^ -1);
        this.bcI.bbq = this.bcI.bbl ^ this.bcI.bbq;
        this.bcI.bbP = this.bcI.bbq ^ this.bcI.bbP;
        // aZz is updated. The following block splits aZz, aYV and aZX into many products that
        // later steps mask with baf.
        this.bcI.aZz = this.bcI.bbP ^ this.bcI.aZz;
        this.bcI.baG = this.bcI.aZz | this.bcI.baG;
        this.bcI.baG = this.bcI.bbk ^ this.bcI.baG;
        this.bcI.bbw = this.bcI.aZz | this.bcI.bbw;
        this.bcI.bbw = this.bcI.baZ ^ this.bcI.bbw;
        this.bcI.bbT = this.bcI.aZz | this.bcI.bbT;
        this.bcI.bbT = this.bcI.baO ^ this.bcI.bbT;
        this.bcI.bbH = this.bcI.aZz ^ this.bcI.bbH;
        this.bcI.baO = this.bcI.aYV | this.bcI.aZz;
        // baO is aYV | aZz, so this reduces to aYV & ~aZz. For aYV = 1100 and aZz = 1010, the OR
        // is 1110, and masking with 0101 gives 0100.
        this.bcI.baZ = this.bcI.baO & (this.bcI.aZz ^ -1);
        this.bcI.bbk = this.bcI.aZX & (this.bcI.baZ ^ -1);
        this.bcI.bbk = this.bcI.aYV ^ this.bcI.bbk;
        this.bcI.bbP = this.bcI.aZX & (this.bcI.baO ^ -1);
        // aZX & ~baO never shares a bit with baO, so the XOR gives baO | aZX. For baO = 1100 and
        // aZX = 1010, this is 0010 ^ 1100 = 1110.
        this.bcI.bbP = this.bcI.baO ^ this.bcI.bbP;
        this.bcI.bbq = this.bcI.aZX & (this.bcI.baO ^ -1);
        this.bcI.bbl = this.bcI.aYV & this.bcI.aZz;
        this.bcI.baI = this.bcI.aZX & this.bcI.bbl;
        this.bcI.baI = this.bcI.aYV ^ this.bcI.baI;
        this.bcI.bbX = this.bcI.aZX & this.bcI.bbl;
        this.bcI.bbA = this.bcI.aZX & this.bcI.bbl;
        this.bcI.bbA = this.bcI.aZz ^ this.bcI.bbA;
        this.bcI.bay = this.bcI.aYV & (this.bcI.aZz ^ -1);
        this.bcI.bbq = this.bcI.bay ^ this.bcI.bbq;
        // The same product, aZX & bay, is taken into several fields in these steps, and each copy
        // is then shaped differently. bay itself takes that product last, after every copy has
        // read it.
        this.bcI.bbj = this.bcI.aZX & this.bcI.bay;
        this.bcI.bau = this.bcI.bay ^ this.bcI.aZX;
        this.bcI.baE = this.bcI.aZX & this.bcI.bay;
        this.bcI.baE = this.bcI.aZz ^ this.bcI.baE;
        this.bcI.baN = this.bcI.aZX & this.bcI.bay;
        this.bcI.bcb = this.bcI.aZX & this.bcI.bay;
        this.bcI.bcb = this.bcI.bbl ^ this.bcI.bcb;
        this.bcI.bay = this.bcI.aZX & this.bcI.bay;
        // bbc still holds aZH & bad from above. Clearing the aZz bits here keeps it in step with
        // the other values being masked by aZz.
        this.bcI.bbc = this.bcI.bbc & (this.bcI.aZz ^ -1);
        this.bcI.bbc = this.bcI.baX ^ this.bcI.bbc;
        this.bcI.baX = this.bcI.aZX & this.bcI.aZz;
        this.bcI.baX = this.bcI.bbl ^ this.bcI.baX;
        this.bcI.bcc = this.bcI.aZz & (this.bcI.aYV ^ -1);
        this.bcI.bbj = this.bcI.bcc ^ this.bcI.bbj;
        this.bcI.bcc = this.bcI.aZX & this.bcI.bcc;
        this.bcI.bbC = this.bcI.aZz | this.bcI.bbC;
        this.bcI.bbC = this.bcI.bbF ^ this.bcI.bbC;
        this.bcI.bbF = this.bcI.aZX & this.bcI.aZz;
        this.bcI.bbF = this.bcI.aYV ^ this.bcI.bbF;
        this.bcI.bbZ = this.bcI.bbZ & (this.bcI.aZz ^ -1);
        this.bcI.bbZ = this.bcI.baJ ^ this.bcI.bbZ;
        this.bcI.bbb = this.bcI.bbb & (this.bcI.aZz ^ -1);
        this.bcI.bbb = this.bcI.baj ^ this.bcI.bbb;
        // baj's earlier value has just been consumed by bbb. Only then is baj reassigned to aYV ^
        // aZz.
        this.bcI.baj = this.bcI.aYV ^ this.bcI.aZz;
        this.bcI.baJ = this.bcI.aZX & (this.bcI.baj ^ -1);
        this.bcI.bcc = this.bcI.baj ^ this.bcI.bcc;
        this.bcI.baN = this.bcI.baj ^ this.bcI.baN;
        this.bcI.baj = this.bcI.aZX & (this.bcI.baj ^ -1);
        this.bcI.baj = this.bcI.aYV ^ this.bcI.baj;
        this.bcI.bbO = this.bcI.bbO & (this.bcI.aZz ^ -1);
        this.bcI.bbO = this.bcI.baA ^ this.bcI.bbO;
        this.bcI.bak = this.bcI.bba ^ this.bcI.bak;
        this.bcI.bbm = this.bcI.bak ^ this.bcI.bbm;
        this.bcI.baM = this.bcI.bbm ^ this.bcI.baM;
        // aZC is read with its incoming value here. It is updated further down, and later reads
        // use that new value.
        this.bcI.baM = this.bcI.aZC & (this.bcI.baM ^ -1);
        this.bcI.baM = this.bcI.aZi ^ this.bcI.baM;
        // aZJ is updated. In the next four steps, baM and aZi both get aZt & ~aZJ, while bbm and
        // bak both get aZJ | aZt. The read of aZi in the step just before had to happen before
        // this reuse.
        this.bcI.aZJ = this.bcI.baM ^ this.bcI.aZJ;
        this.bcI.baM = this.bcI.aZt & (this.bcI.aZJ ^ -1);
        this.bcI.aZi = this.bcI.aZt & (this.bcI.aZJ ^ -1);
        this.bcI.bbm = this.bcI.aZJ | this.bcI.aZt;
        this.bcI.bak = this.bcI.aZJ | this.bcI.aZt;
        this.bcI.bba = this.bcI.aZm | this.bcI.aYW;
        // bba was aZm | aYW, so XOR with aYW leaves aZm & ~aYW. For aZm = 1100 and aYW = 1010,
        // this is 1110 ^ 1010 = 0100.
        this.bcI.bba = this.bcI.aYW ^ this.bcI.bba;
        this.bcI.bba = this.bcI.bba & this.bcI.aZu;
        this.bcI.bba = this.bcI.bbU ^ this.bcI.bba;
        this.bcI.baH = this.bcI.bba ^ this.bcI.baH;
        this.bcI.baH = this.bcI.aZC & (this.bcI.baH ^ -1);
        this.bcI.baH = this.bcI.bbM ^ this.bcI.baH;
        // aZh is updated here and is not used again until it masks the values built from the new
        // aYZ.
        this.bcI.aZh = this.bcI.baH ^ this.bcI.aZh;
        this.bcI.baV = this.bcI.baV & (this.bcI.aYX ^ -1);
        this.bcI.baV = this.bcI.bbD ^ this.bcI.baV;
        this.bcI.bax = this.bcI.baV ^ this.bcI.bax;
        this.bcI.bax = this.bcI.aZZ | this.bcI.bax;
        this.bcI.bax = this.bcI.bbo ^ this.bcI.bax;
        // aZG is updated. Most of the steps that follow mask a stored field with aZG or its
        // complement and XOR in a partner field; each field is read before it is reassigned.
        this.bcI.aZG = this.bcI.bax ^ this.bcI.aZG;
        this.bcI.bal = this.bcI.aZG & this.bcI.bal;
        this.bcI.bal = this.bcI.aZn ^ this.bcI.bal;
        this.bcI.bal = this.bcI.bal | this.bcI.bae;
        this.bcI.aZn = this.bcI.aZG & this.bcI.bas;
        this.bcI.aZn = this.bcI.bai ^ this.bcI.aZn;
        this.bcI.aZn = this.bcI.bbu | this.bcI.aZn;
        this.bcI.bbE = this.bcI.aZG & this.bcI.bbE;
        this.bcI.bbE = this.bcI.baL ^ this.bcI.bbE;
        this.bcI.bav = this.bcI.aZG & (this.bcI.bav ^ -1);
        this.bcI.bav = this.bcI.bbs ^ this.bcI.bav;
        this.bcI.bar = this.bcI.aZG & this.bcI.bar;
        this.bcI.bar = this.bcI.bat ^ this.bcI.bar;
        this.bcI.bar = this.bcI.bar | this.bcI.bae;
        // in is read here with its current value and read again in the same way further down
        // before it is reassigned. Both reads must see the same value.
        this.bcI.bat = this.bcI.aZG & (this.bcI.in ^ -1);
        this.bcI.bat = this.bcI.baw ^ this.bcI.bat;
        this.bcI.aZn = this.bcI.bat ^ this.bcI.aZn;
        this.bcI.bas = this.bcI.aZG & this.bcI.bas;
        this.bcI.bas = this.bcI.bbI ^ this.bcI.bas;
        this.bcI.bas = this.bcI.bbu | this.bcI.bas;
        this.bcI.bbp = this.bcI.aZG & this.bcI.bbp;
        this.bcI.bbp = this.bcI.bao ^ this.bcI.bbp;
        this.bcI.bbp = this.bcI.bbp & (this.bcI.bae ^ -1);
        this.bcI.baB = this.bcI.aZG & (this.bcI.baB ^ -1);
        this.bcI.baB = this.bcI.bam ^ this.bcI.baB;
        this.bcI.bal = this.bcI.baB ^ this.bcI.bal;
        // aZl is updated. The block that follows combines aZl with aZB, aZd and aZt, and uses aYV
        // and aZt as masks.
        this.bcI.aZl = this.bcI.bal ^ this.bcI.aZl;
        this.bcI.bal = this.bcI.aZB & this.bcI.aZl;
        this.bcI.bbV = this.bcI.bal ^ this.bcI.bbV;
        this.bcI.bbV = this.bcI.aZt | this.bcI.bbV;
        this.bcI.baB = this.bcI.aZB & (this.bcI.bal ^ -1);
        this.bcI.baB = this.bcI.aZd & (this.bcI.baB ^ -1);
        this.bcI.baB = this.bcI.bal ^ this.bcI.baB;
        this.bcI.bam = this.bcI.aZd & this.bcI.bal;
        this.bcI.bao = this.bcI.aZd & this.bcI.aZl;
        this.bcI.bbI = this.bcI.bao & (this.bcI.aZt ^ -1);
        this.bcI.bbI = this.bcI.bbY ^ this.bcI.bbI;
        this.bcI.bao = this.bcI.aZt | this.bcI.bao;
        this.bcI.bat = this.bcI.aZB & (this.bcI.aZl ^ -1);
        this.bcI.bat = this.bcI.bat ^ this.bcI.aZd;
        this.bcI.bbz = this.bcI.bat ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.bbz & (this.bcI.aYV ^ -1);
        // baw = aZl & ~aZB. The same value is later rebuilt into baL from aZl | aZB, with aZB
        // cleared.
        this.bcI.baw = this.bcI.aZl & (this.bcI.aZB ^ -1);
        this.bcI.bbs = this.bcI.aZd & this.bcI.baw;
        this.bcI.bbs = this.bcI.bal ^ this.bcI.bbs;
        this.bcI.bbs = this.bcI.aZt | this.bcI.bbs;
        this.bcI.bbs = this.bcI.baB ^ this.bcI.bbs;
        this.bcI.bbS = this.bcI.baw ^ this.bcI.bbS;
        this.bcI.baB = this.bcI.bbS & (this.bcI.aZt ^ -1);
        this.bcI.baB = this.bcI.ban ^ this.bcI.baB;
        this.bcI.baB = this.bcI.baB & (this.bcI.aYV ^ -1);
        this.bcI.baB = this.bcI.bbI ^ this.bcI.baB;
        this.bcI.bbS = this.bcI.aZt & (this.bcI.bbS ^ -1);
        this.bcI.bbS = this.bcI.ban ^ this.bcI.bbS;
        this.bcI.bbS = this.bcI.aYV | this.bcI.bbS;
        this.bcI.bbI = this.bcI.baw & (this.bcI.aYV ^ -1);
        this.bcI.baw = this.bcI.baw | this.bcI.aZt;
        this.bcI.bal = this.bcI.aZl | this.bcI.aZB;
        this.bcI.baL = this.bcI.bal ^ this.bcI.aZd;
        this.bcI.bbV = this.bcI.baL ^ this.bcI.bbV;
        // bal is aZl | aZB here, so this is aZl & ~aZB. For aZl = 1100 and aZB = 1010, bal is 1110
        // and the result is 0100.
        this.bcI.baL = this.bcI.bal & (this.bcI.aZB ^ -1);
        this.bcI.bbJ = this.bcI.baL ^ this.bcI.bbJ;
        this.bcI.bai = this.bcI.bbJ | this.bcI.aZt;
        this.bcI.bai = this.bcI.bah ^ this.bcI.bai;
        this.bcI.bai = this.bcI.bai & (this.bcI.aYV ^ -1);
        this.bcI.bbJ = this.bcI.bbJ | this.bcI.aZt;
        this.bcI.bbJ = this.bcI.bat ^ this.bcI.bbJ;
        this.bcI.bbS = this.bcI.bbJ ^ this.bcI.bbS;
        this.bcI.bbJ = this.bcI.aZd & (this.bcI.bal ^ -1);
        // aZd & ~bal never shares a bit with bal, so the XOR gives bal | aZd.
        this.bcI.bbJ = this.bcI.bal ^ this.bcI.bbJ;
        this.bcI.bbJ = this.bcI.aZt & (this.bcI.bbJ ^ -1);
        this.bcI.bbJ = this.bcI.bbY ^ this.bcI.bbJ;
        this.bcI.bbI = this.bcI.bbJ ^ this.bcI.bbI;
        this.bcI.bbJ = this.bcI.aZl ^ this.bcI.aZB;
        this.bcI.bbY = this.bcI.aZd & this.bcI.bbJ;
        this.bcI.bbY = this.bcI.baL ^ this.bcI.bbY;
        this.bcI.baw = this.bcI.bbY ^ this.bcI.baw;
        this.bcI.baw = this.bcI.baw & (this.bcI.aYV ^ -1);
        this.bcI.baw = this.bcI.bbs ^ this.bcI.baw;
        this.bcI.bao = this.bcI.bbJ ^ this.bcI.bao;
        this.bcI.bbz = this.bcI.bao ^ this.bcI.bbz;
        this.bcI.bbL = this.bcI.bbJ ^ this.bcI.bbL;
        this.bcI.bbL = this.bcI.aYV | this.bcI.bbL;
        this.bcI.bbL = this.bcI.bbV ^ this.bcI.bbL;
        this.bcI.bam = this.bcI.bbJ ^ this.bcI.bam;
        this.bcI.bam = this.bcI.aZt & this.bcI.bam;
        this.bcI.bam = this.bcI.ban ^ this.bcI.bam;
        this.bcI.bai = this.bcI.bam ^ this.bcI.bai;
        this.bcI.bbg = this.bcI.aZG & this.bcI.bbg;
        this.bcI.bbg = this.bcI.bbv ^ this.bcI.bbg;
        this.bcI.bas = this.bcI.bbg ^ this.bcI.bas;
        this.bcI.in = this.bcI.aZG & (this.bcI.in ^ -1);
        this.bcI.in = this.bcI.bbx ^ this.bcI.in;
        this.bcI.in = this.bcI.in | this.bcI.bbu;
        this.bcI.baY = this.bcI.aZG & (this.bcI.baY ^ -1);
        this.bcI.baY = this.bcI.bbf ^ this.bcI.baY;
        this.bcI.baY = this.bcI.baY & (this.bcI.bae ^ -1);
        this.bcI.baY = this.bcI.bav ^ this.bcI.baY;
        // aZr is updated. The steps that follow update aZy, aZC, aZU and aZY in turn, each from a
        // value masked by the new aZr. From here on, reads of aZC and aZY see the new values.
        this.bcI.aZr = this.bcI.baY ^ this.bcI.aZr;
        this.bcI.bbc = this.bcI.aZr & (this.bcI.bbc ^ -1);
        this.bcI.bbc = this.bcI.bbb ^ this.bcI.bbc;
        this.bcI.aZy = this.bcI.bbc ^ this.bcI.aZy;
        this.bcI.baG = this.bcI.baG & this.bcI.aZr;
        this.bcI.baG = this.bcI.bbO ^ this.bcI.baG;
        this.bcI.aZC = this.bcI.baG ^ this.bcI.aZC;
        this.bcI.bbw = this.bcI.aZr & (this.bcI.bbw ^ -1);
        this.bcI.bbw = this.bcI.bbC ^ this.bcI.bbw;
        this.bcI.aZU = this.bcI.bbw ^ this.bcI.aZU;
        this.bcI.bbZ = this.bcI.aZr & (this.bcI.bbZ ^ -1);
        this.bcI.bbZ = this.bcI.bbT ^ this.bcI.bbZ;
        this.bcI.aZY = this.bcI.bbZ ^ this.bcI.aZY;
        this.bcI.bbi = this.bcI.aZG & (this.bcI.bbi ^ -1);
        this.bcI.bbi = this.bcI.bbG ^ this.bcI.bbi;
        this.bcI.in = this.bcI.bbi ^ this.bcI.in;
        this.bcI.bbi = this.bcI.bac & this.bcI.in;
        this.bcI.bbi = this.bcI.bas ^ this.bcI.bbi;
        // baf is updated. The long block that follows masks many of the products built from aZz,
        // aYV and aZX with baf or its complement, then with aZH and aZP.
        this.bcI.baf = this.bcI.bbi ^ this.bcI.baf;
        this.bcI.bbi = this.bcI.bcb & (this.bcI.baf ^ -1);
        this.bcI.bbi = this.bcI.baj ^ this.bcI.bbi;
        this.bcI.bbi = this.bcI.aZH & (this.bcI.bbi ^ -1);
        this.bcI.baj = this.bcI.bbk & (this.bcI.baf ^ -1);
        this.bcI.baj = this.bcI.bbA ^ this.bcI.baj;
        this.bcI.baO = this.bcI.baO & (this.bcI.baf ^ -1);
        this.bcI.baO = this.bcI.baI ^ this.bcI.baO;
        this.bcI.baO = this.bcI.aZH & (this.bcI.baO ^ -1);
        this.bcI.baE = this.bcI.baE & (this.bcI.baf ^ -1);
        this.bcI.baE = this.bcI.bbk ^ this.bcI.baE;
        this.bcI.baI = this.bcI.baf & (this.bcI.bbj ^ -1);
        this.bcI.baI = this.bcI.bbl ^ this.bcI.baI;
        this.bcI.bbP = this.bcI.bbP & (this.bcI.baf ^ -1);
        this.bcI.bbP = this.bcI.aZz ^ this.bcI.bbP;
        this.bcI.baO = this.bcI.bbP ^ this.bcI.baO;
        this.bcI.baO = this.bcI.aZP | this.bcI.baO;
        this.bcI.bbP = this.bcI.bbk & (this.bcI.baf ^ -1);
        this.bcI.bbP = this.bcI.bcb ^ this.bcI.bbP;
        this.bcI.bbP = this.bcI.aZH & this.bcI.bbP;
        this.bcI.bbF = this.bcI.baf | this.bcI.bbF;
        this.bcI.bbF = this.bcI.bau ^ this.bcI.bbF;
        this.bcI.bbP = this.bcI.bbF ^ this.bcI.bbP;
        this.bcI.baO = this.bcI.bbP ^ this.bcI.baO;
        // aZg is updated here and is used later as a mask against products of aZE and aYY.
        this.bcI.aZg = this.bcI.baO ^ this.bcI.aZg;
        this.bcI.bai = this.bcI.bai & (this.bcI.baf ^ -1);
        this.bcI.bai = this.bcI.bbS ^ this.bcI.bai;
        // aZA is updated. The next steps derive its relations with aZY: bai holds the OR, bbP the
        // AND, bbA the XOR, baO and bau keep aZA & ~aZY, and bbF and bbG keep aZY & ~aZA. For aZA
        // = 1100 and aZY = 1010, these are 1110, 1000, 0110, 0100 and 0010.
        this.bcI.aZA = this.bcI.bai ^ this.bcI.aZA;
        this.bcI.bai = this.bcI.aZA | this.bcI.aZY;
        this.bcI.baO = this.bcI.bai & (this.bcI.aZY ^ -1);
        this.bcI.bbP = this.bcI.aZY & this.bcI.aZA;
        this.bcI.bbF = this.bcI.aZY & (this.bcI.bbP ^ -1);
        this.bcI.bau = this.bcI.aZA & (this.bcI.aZY ^ -1);
        this.bcI.bbA = this.bcI.aZA ^ this.bcI.aZY;
        this.bcI.bbG = this.bcI.aZY & (this.bcI.aZA ^ -1);
        this.bcI.baN = this.bcI.baN & (this.bcI.baf ^ -1);
        this.bcI.baN = this.bcI.baZ ^ this.bcI.baN;
        this.bcI.baZ = this.bcI.baf | this.bcI.bcc;
        this.bcI.baZ = this.bcI.bbq ^ this.bcI.baZ;
        this.bcI.baZ = this.bcI.aZH & (this.bcI.baZ ^ -1);
        this.bcI.baZ = this.bcI.baE ^ this.bcI.baZ;
        this.bcI.baB = this.bcI.baf | this.bcI.baB;
        this.bcI.baB = this.bcI.bbz ^ this.bcI.baB;
        this.bcI.baB = this.bcI.baB ^ this.bcI.bbu;
        this.bcI.bbz = this.bcI.baf & (this.bcI.aYV ^ -1);
        this.bcI.bbz = this.bcI.bcb ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.aZH & this.bcI.bbz;
        this.bcI.bbz = this.bcI.baI ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.aZP | this.bcI.bbz;
        this.bcI.bbz = this.bcI.baZ ^ this.bcI.bbz;
        // aZe now gets its update, after its single read far above.
        this.bcI.aZe = this.bcI.bbz ^ this.bcI.aZe;
        this.bcI.bbX = this.bcI.bbX & (this.bcI.baf ^ -1);
        this.bcI.bbX = this.bcI.bay ^ this.bcI.bbX;
        this.bcI.bbX = this.bcI.aZH & (this.bcI.bbX ^ -1);
        this.bcI.bbX = this.bcI.baj ^ this.bcI.bbX;
        this.bcI.baX = this.bcI.baf | this.bcI.baX;
        this.bcI.baX = this.bcI.bbj ^ this.bcI.baX;
        this.bcI.bbi = this.bcI.baX ^ this.bcI.bbi;
        this.bcI.baw = this.bcI.baf & (this.bcI.baw ^ -1);
        this.bcI.baw = this.bcI.bbS ^ this.bcI.baw;
        this.bcI.aZw = this.bcI.baw ^ this.bcI.aZw;
        this.bcI.baw = this.bcI.aYV & (this.bcI.baf ^ -1);
        this.bcI.baw = this.bcI.bbH ^ this.bcI.baw;
        this.bcI.baw = this.bcI.aZH & (this.bcI.baw ^ -1);
        this.bcI.bbI = this.bcI.bbI & (this.bcI.baf ^ -1);
        this.bcI.bbI = this.bcI.bbL ^ this.bcI.bbI;
        // aZK is updated. The following steps take aZC & aZK into several separate fields, which
        // lets each copy be reshaped independently later.
        this.bcI.aZK = this.bcI.bbI ^ this.bcI.aZK;
        this.bcI.bbI = this.bcI.aZC & this.bcI.aZK;
        this.bcI.bbL = this.bcI.aZC & this.bcI.aZK;
        this.bcI.bbH = this.bcI.aZC & (this.bcI.aZK ^ -1);
        this.bcI.bbS = this.bcI.aZC & this.bcI.aZK;
        this.bcI.baX = this.bcI.aZC & (this.bcI.aZK ^ -1);
        // aZC & ~aZK never overlaps aZK, so the XOR gives aZC | aZK.
        this.bcI.baX = this.bcI.aZK ^ this.bcI.baX;
        this.bcI.bbj = this.bcI.aZC & this.bcI.aZK;
        this.bcI.baj = this.bcI.aZC & this.bcI.aZK;
        this.bcI.bbk = this.bcI.baf | this.bcI.bbk;
        this.bcI.bbk = this.bcI.baJ ^ this.bcI.bbk;
        this.bcI.baw = this.bcI.bbk ^ this.bcI.baw;
        this.bcI.baw = this.bcI.baw & (this.bcI.aZP ^ -1);
        this.bcI.baw = this.bcI.bbX ^ this.bcI.baw;
        // bae is updated. Earlier masks used its incoming value; the next step and every later use
        // read the new value.
        this.bcI.bae = this.bcI.baw ^ this.bcI.bae;
        this.bcI.baw = this.bcI.bae ^ this.bcI.aZA;
        this.bcI.bbl = this.bcI.baf | this.bcI.bbl;
        this.bcI.bbl = this.bcI.bcc ^ this.bcI.bbl;
        this.bcI.bbl = this.bcI.aZH & (this.bcI.bbl ^ -1);
        this.bcI.bbl = this.bcI.baN ^ this.bcI.bbl;
        this.bcI.bbl = this.bcI.aZP | this.bcI.bbl;
        this.bcI.bbl = this.bcI.bbi ^ this.bcI.bbl;
        // bbl is finished here by folding in bac. Much further down it serves as a mask for almost
        // every value built from aZM.
        this.bcI.bbl = this.bcI.bbl ^ this.bcI.bac;
        this.bcI.in = this.bcI.in | this.bcI.bac;
        this.bcI.in = this.bcI.bas ^ this.bcI.in;
        // aZV is updated. The block that follows combines it with aZx, aZF and aZN, then masks the
        // results with aZb and bad.
        this.bcI.aZV = this.bcI.in ^ this.bcI.aZV;
        this.bcI.in = this.bcI.aZx | this.bcI.aZV;
        this.bcI.in = this.bcI.aZF & (this.bcI.in ^ -1);
        this.bcI.in = this.bcI.aZV ^ this.bcI.in;
        this.bcI.bas = this.bcI.aZV & (this.bcI.aZx ^ -1);
        // bas is aZV & ~aZx, so this reduces to aZV & aZx. For aZV = 1100 and aZx = 1010, bas is
        // 0100 and the result is 1000.
        this.bcI.bbi = this.bcI.aZV & (this.bcI.bas ^ -1);
        this.bcI.baN = this.bcI.aZN | this.bcI.bbi;
        this.bcI.bcc = this.bcI.aZF & this.bcI.bas;
        this.bcI.bcc = this.bcI.bas ^ this.bcI.bcc;
        this.bcI.bbQ = this.bcI.bas ^ this.bcI.bbQ;
        this.bcI.bbQ = this.bcI.bbQ & (this.bcI.aZN ^ -1);
        this.bcI.bbQ = this.bcI.bbn ^ this.bcI.bbQ;
        this.bcI.bbQ = this.bcI.aZb & this.bcI.bbQ;
        this.bcI.bbX = this.bcI.aZF & this.bcI.bas;
        this.bcI.bbt = this.bcI.bas ^ this.bcI.bbt;
        this.bcI.bbQ = this.bcI.bbt ^ this.bcI.bbQ;
        this.bcI.bbQ = this.bcI.bbQ & (this.bcI.bad ^ -1);
        this.bcI.bbt = this.bcI.aZF & (this.bcI.aZV ^ -1);
        this.bcI.baT = this.bcI.aZV ^ this.bcI.baT;
        this.bcI.baT = this.bcI.baT & (this.bcI.aZN ^ -1);
        this.bcI.baT = this.bcI.aZV ^ this.bcI.baT;
        this.bcI.baT = this.bcI.aZb & this.bcI.baT;
        this.bcI.baT = this.bcI.in ^ this.bcI.baT;
        this.bcI.baT = this.bcI.bad | this.bcI.baT;
        this.bcI.in = this.bcI.aZV & (this.bcI.aZN ^ -1);
        this.bcI.in = this.bcI.bcc ^ this.bcI.in;
        this.bcI.in = this.bcI.aZb & this.bcI.in;
        this.bcI.in = this.bcI.bbd ^ this.bcI.in;
        this.bcI.in = this.bcI.bad | this.bcI.in;
        // bbd = aZx & ~aZV is the mirror of bas above. Together with aZV & aZx, these split the
        // bits of aZV | aZx into three disjoint parts.
        this.bcI.bbd = this.bcI.aZx & (this.bcI.aZV ^ -1);
        this.bcI.bbk = this.bcI.aZF & (this.bcI.bbd ^ -1);
        this.bcI.bbk = this.bcI.aZV ^ this.bcI.bbk;
        this.bcI.bbk = this.bcI.aZN | this.bcI.bbk;
        this.bcI.bbk = this.bcI.bbX ^ this.bcI.bbk;
        this.bcI.bbk = this.bcI.aZb & this.bcI.bbk;
        this.bcI.bbX = this.bcI.aZF & (this.bcI.bbd ^ -1);
        this.bcI.bbX = this.bcI.bbX & (this.bcI.aZN ^ -1);
        this.bcI.baJ = this.bcI.bbd & (this.bcI.aZN ^ -1);
        this.bcI.bbd = this.bcI.aZF & this.bcI.bbd;
        this.bcI.bbd = this.bcI.aZx ^ this.bcI.bbd;
        this.bcI.bbd = this.bcI.bbd & this.bcI.aZN;
        this.bcI.bbd = this.bcI.aZb & (this.bcI.bbd ^ -1);
        this.bcI.bay = this.bcI.aZx & this.bcI.aZV;
        this.bcI.bbz = this.bcI.aZF & this.bcI.bay;
        this.bcI.bbz = this.bcI.aZV ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.bbz & (this.bcI.aZN ^ -1);
        this.bcI.bbz = this.bcI.bcc ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.aZb & (this.bcI.bbz ^ -1);
        this.bcI.bay = this.bcI.bay ^ this.bcI.aZF;
        this.bcI.bay = this.bcI.bay & this.bcI.aZN;
        this.bcI.bay = this.bcI.bbn ^ this.bcI.bay;
        this.bcI.bay = this.bcI.aZb & this.bcI.bay;
        // bbn = aZx ^ aZV is exactly bas | bbd, the union of the two disjoint parts computed
        // earlier.
        this.bcI.bbn = this.bcI.aZx ^ this.bcI.aZV;
        this.bcI.bcc = this.bcI.aZF & (this.bcI.bbn ^ -1);
        this.bcI.bcc = this.bcI.bbi ^ this.bcI.bcc;
        this.bcI.baN = this.bcI.bcc ^ this.bcI.baN;
        this.bcI.bay = this.bcI.baN ^ this.bcI.bay;
        this.bcI.baN = this.bcI.bbn ^ this.bcI.aZF;
        this.bcI.bcc = this.bcI.baN ^ this.bcI.aZN;
        this.bcI.bbd = this.bcI.bcc ^ this.bcI.bbd;
        this.bcI.baT = this.bcI.bbd ^ this.bcI.baT;
        // aYY is updated, and the next two steps use its new value: baX loses its aYY bits, and
        // baT takes aYY & aZC.
        this.bcI.aYY = this.bcI.baT ^ this.bcI.aYY;
        this.bcI.baX = this.bcI.baX & (this.bcI.aYY ^ -1);
        this.bcI.baT = this.bcI.aYY & this.bcI.aZC;
        this.bcI.bbt = this.bcI.bbn ^ this.bcI.bbt;
        this.bcI.bbX = this.bcI.bbt ^ this.bcI.bbX;
        this.bcI.bbz = this.bcI.bbX ^ this.bcI.bbz;
        this.bcI.in = this.bcI.bbz ^ this.bcI.in;
        // aZa is updated, then split against aZU: in is the XOR, bbz the OR, bbX and bbt both aZa
        // & ~aZU, bbd the AND, and bcc aZU & ~aZa.
        this.bcI.aZa = this.bcI.in ^ this.bcI.aZa;
        this.bcI.in = this.bcI.aZa ^ this.bcI.aZU;
        this.bcI.bbz = this.bcI.aZa | this.bcI.aZU;
        this.bcI.bbX = this.bcI.bbz & (this.bcI.aZU ^ -1);
        this.bcI.bbt = this.bcI.aZa & (this.bcI.aZU ^ -1);
        this.bcI.bbd = this.bcI.aZU & this.bcI.aZa;
        // Clearing the common bits from aZU leaves aZU & ~aZa. For aZU = 1100 and aZa = 1010, the
        // AND is 1000 and the result is 0100.
        this.bcI.bcc = this.bcI.aZU & (this.bcI.bbd ^ -1);
        this.bcI.bbi = this.bcI.aZF & this.bcI.bbn;
        this.bcI.bbi = this.bcI.bas ^ this.bcI.bbi;
        this.bcI.baJ = this.bcI.bbi ^ this.bcI.baJ;
        this.bcI.bbi = this.bcI.aZb & this.bcI.baJ;
        this.bcI.bbi = this.bcI.baJ ^ this.bcI.bbi;
        this.bcI.bbi = this.bcI.bad | this.bcI.bbi;
        this.bcI.bbi = this.bcI.bay ^ this.bcI.bbi;
        // aZs is updated, and baw is masked with its complement straight away.
        this.bcI.aZs = this.bcI.bbi ^ this.bcI.aZs;
        this.bcI.baw = this.bcI.baw & (this.bcI.aZs ^ -1);
        this.bcI.bbi = this.bcI.aZF & (this.bcI.bbn ^ -1);
        this.bcI.bbi = this.bcI.bbn ^ this.bcI.bbi;
        this.bcI.bbi = this.bcI.aZN | this.bcI.bbi;
        this.bcI.bbi = this.bcI.baN ^ this.bcI.bbi;
        this.bcI.bbk = this.bcI.bbi ^ this.bcI.bbk;
        this.bcI.bbQ = this.bcI.bbk ^ this.bcI.bbQ;
        // aZm now receives its update, after its last read far above.
        this.bcI.aZm = this.bcI.bbQ ^ this.bcI.aZm;
        this.bcI.bbr = this.bcI.aZG & (this.bcI.bbr ^ -1);
        this.bcI.bbr = this.bcI.baz ^ this.bcI.bbr;
        this.bcI.bbp = this.bcI.bbr ^ this.bcI.bbp;
        // aYZ is updated. The block that follows combines it with aZv and aZL, and masks the
        // results with bab and aZh.
        this.bcI.aYZ = this.bcI.bbp ^ this.bcI.aYZ;
        this.bcI.bbN = this.bcI.aYZ | this.bcI.bbN;
        this.bcI.bbN = this.bcI.bbR ^ this.bcI.bbN;
        this.bcI.bbN = this.bcI.aZh & (this.bcI.bbN ^ -1);
        this.bcI.bbR = this.bcI.aZv & this.bcI.aYZ;
        // bbR is aZv & aYZ, so this leaves aYZ & ~aZv.
        this.bcI.bbp = this.bcI.aYZ & (this.bcI.bbR ^ -1);
        this.bcI.bbr = this.bcI.aZL | this.bcI.bbp;
        this.bcI.bbr = this.bcI.bbR ^ this.bcI.bbr;
        this.bcI.baz = this.bcI.bab | this.bcI.bbr;
        this.bcI.bbQ = this.bcI.bab | this.bcI.bbp;
        this.bcI.baq = this.bcI.bbp ^ this.bcI.baq;
        this.bcI.bbp = this.bcI.bbp ^ this.bcI.aZL;
        this.bcI.bbk = this.bcI.aZL | this.bcI.bbR;
        this.bcI.bbk = this.bcI.aYZ ^ this.bcI.bbk;
        this.bcI.baQ = this.bcI.bbR ^ this.bcI.baQ;
        this.bcI.baQ = this.bcI.bab | this.bcI.baQ;
        this.bcI.baQ = this.bcI.bbk ^ this.bcI.baQ;
        this.bcI.bbk = this.bcI.aZL | this.bcI.bbR;
        this.bcI.bbk = this.bcI.bbR ^ this.bcI.bbk;
        this.bcI.bbk = this.bcI.bab | this.bcI.bbk;
        this.bcI.bbi = this.bcI.aZL | this.bcI.bbR;
        this.bcI.baN = this.bcI.baS & this.bcI.aYZ;
        this.bcI.baN = this.bcI.bbW ^ this.bcI.baN;
        this.bcI.baN = this.bcI.aZh & (this.bcI.baN ^ -1);
        this.bcI.bbn = this.bcI.aYZ & (this.bcI.aZL ^ -1);
        this.bcI.bay = this.bcI.bab | this.bcI.bbn;
        this.bcI.bay = this.bcI.bbp ^ this.bcI.bay;
        this.bcI.baS = this.bcI.baS & (this.bcI.aYZ ^ -1);
        this.bcI.baS = this.bcI.bbB ^ this.bcI.baS;
        this.bcI.bbN = this.bcI.baS ^ this.bcI.bbN;
        this.bcI.bbW = this.bcI.aYZ | this.bcI.bbW;
        this.bcI.bbW = this.bcI.bbh ^ this.bcI.bbW;
        this.bcI.bbh = this.bcI.aZv & (this.bcI.aYZ ^ -1);
        this.bcI.baU = this.bcI.aYZ | this.bcI.baU;
        this.bcI.baU = this.bcI.bbK ^ this.bcI.baU;
        this.bcI.baN = this.bcI.baU ^ this.bcI.baN;
        this.bcI.bby = this.bcI.bby & this.bcI.aYZ;
        this.bcI.bby = this.bcI.bbB ^ this.bcI.bby;
        this.bcI.bbB = this.bcI.aZv ^ this.bcI.aYZ;
        this.bcI.bbi = this.bcI.bbB ^ this.bcI.bbi;
        this.bcI.bbi = this.bcI.bbi & (this.bcI.bab ^ -1);
        this.bcI.baU = this.bcI.bbB & (this.bcI.aZL ^ -1);
        this.bcI.baS = this.bcI.aZL | this.bcI.bbB;
        this.bcI.baS = this.bcI.bbh ^ this.bcI.baS;
        this.bcI.bap = this.bcI.baS ^ this.bcI.bap;
        this.bcI.baS = this.bcI.bbB & (this.bcI.aZL ^ -1);
        this.bcI.baS = this.bcI.aZv ^ this.bcI.baS;
        this.bcI.baP = this.bcI.baP & (this.bcI.aYZ ^ -1);
        this.bcI.baP = this.bcI.bbK ^ this.bcI.baP;
        this.bcI.baP = this.bcI.aZh & this.bcI.baP;
        this.bcI.baP = this.bcI.bbW ^ this.bcI.baP;
        this.bcI.bbW = this.bcI.bab & (this.bcI.baP ^ -1);
        this.bcI.bbW = this.bcI.bbN ^ this.bcI.bbW;
        // bag is updated only now, after all the earlier steps that use it as a mask. Every later
        // use reads this new value.
        this.bcI.bag = this.bcI.bbW ^ this.bcI.bag;
        this.bcI.baP = this.bcI.baP & (this.bcI.bab ^ -1);
        this.bcI.baP = this.bcI.bbN ^ this.bcI.baP;
        // aZW is updated. The next steps set baP and bbN to aZW | aZy, turn bbW into aZW & ~aZy,
        // and set bbK to the XOR. For aZW = 1100 and aZy = 1010, bbW is 1110 ^ 1010 = 0100.
        this.bcI.aZW = this.bcI.baP ^ this.bcI.aZW;
        this.bcI.baP = this.bcI.aZW | this.bcI.aZy;
        this.bcI.bbN = this.bcI.aZW | this.bcI.aZy;
        this.bcI.bbW = this.bcI.aZW | this.bcI.aZy;
        this.bcI.bbW = this.bcI.aZy ^ this.bcI.bbW;
        this.bcI.bbK = this.bcI.aZy ^ this.bcI.aZW;
        this.bcI.baR = this.bcI.baR & (this.bcI.aYZ ^ -1);
        this.bcI.baR = this.bcI.bca ^ this.bcI.baR;
        this.bcI.baR = this.bcI.aZh & this.bcI.baR;
        this.bcI.baR = this.bcI.bby ^ this.bcI.baR;
        this.bcI.bby = this.bcI.bab | this.bcI.baR;
        this.bcI.bby = this.bcI.baN ^ this.bcI.bby;
        // aZE is updated and split against aYY. bby keeps aYY & ~aZE, and both bca and bbh end up
        // as aYY & aZE.
        this.bcI.aZE = this.bcI.bby ^ this.bcI.aZE;
        this.bcI.bby = this.bcI.aYY & (this.bcI.aZE ^ -1);
        this.bcI.bca = this.bcI.aYY & (this.bcI.bby ^ -1);
        this.bcI.bbh = this.bcI.aZE & this.bcI.aYY;
        this.bcI.bbp = this.bcI.aZE & (this.bcI.aYY ^ -1);
        // aYY | (aZE & ~aYY) is aYY | aZE, the same value that bcb gets a few steps later.
        this.bcI.baJ = this.bcI.aYY | this.bcI.bbp;
        this.bcI.bas = this.bcI.bbp & this.bcI.aZg;
        this.bcI.baZ = this.bcI.bbp & this.bcI.aZg;
        this.bcI.baI = this.bcI.aZE ^ this.bcI.aYY;
        this.bcI.bcb = this.bcI.aZE | this.bcI.aYY;
        this.bcI.baE = this.bcI.aZg & (this.bcI.bcb ^ -1);
        this.bcI.bbq = this.bcI.aZg & (this.bcI.bcb ^ -1);
        this.bcI.bbZ = this.bcI.bcb & this.bcI.aZg;
        this.bcI.baR = this.bcI.baR & this.bcI.bab;
        this.bcI.baR = this.bcI.baN ^ this.bcI.baR;
        // aZS is updated. baR is then reused as scratch for a new set of expressions over aYZ, aZv
        // and aZL.
        this.bcI.aZS = this.bcI.baR ^ this.bcI.aZS;
        this.bcI.baR = this.bcI.aYZ & (this.bcI.aZL ^ -1);
        this.bcI.baR = this.bcI.bbB ^ this.bcI.baR;
        this.bcI.bbk = this.bcI.baR ^ this.bcI.bbk;
        this.bcI.baR = this.bcI.aYZ & (this.bcI.aZv ^ -1);
        this.bcI.baN = this.bcI.baR & (this.bcI.aZL ^ -1);
        this.bcI.baN = this.bcI.bbR ^ this.bcI.baN;
        this.bcI.bbT = this.bcI.baR & (this.bcI.aZL ^ -1);
        this.bcI.bbT = this.bcI.baR ^ this.bcI.bbT;
        this.bcI.bbi = this.bcI.bbT ^ this.bcI.bbi;
        this.bcI.baR = this.bcI.baR & (this.bcI.aZL ^ -1);
        this.bcI.baR = this.bcI.bbB ^ this.bcI.baR;
        this.bcI.baz = this.bcI.baR ^ this.bcI.baz;
        this.bcI.baR = this.bcI.aYZ & (this.bcI.aZL ^ -1);
        this.bcI.baR = this.bcI.bbR ^ this.bcI.baR;
        this.bcI.baR = this.bcI.baR & (this.bcI.bab ^ -1);
        this.bcI.bbR = this.bcI.aYZ | this.bcI.aZv;
        this.bcI.baR = this.bcI.bbR ^ this.bcI.baR;
        this.bcI.bbB = this.bcI.bbR & (this.bcI.aZL ^ -1);
        this.bcI.bbB = this.bcI.bbR ^ this.bcI.bbB;
        this.bcI.bbB = this.bcI.bab & this.bcI.bbB;
        this.bcI.bbB = this.bcI.bbn ^ this.bcI.bbB;
        this.bcI.bbn = this.bcI.aZL | this.bcI.bbR;
        this.bcI.bbn = this.bcI.bbR ^ this.bcI.bbn;
        this.bcI.bbT = this.bcI.bab | this.bcI.bbn;
        this.bcI.bbT = this.bcI.bbr ^ this.bcI.bbT;
        this.bcI.bbQ = this.bcI.bbn ^ this.bcI.bbQ;
        this.bcI.bbr = this.bcI.bbn & this.bcI.bab;
        // bbR is aYZ | aZv here, so this reduces to aZv & ~aYZ.
        this.bcI.bbw = this.bcI.bbR & (this.bcI.aYZ ^ -1);
        this.bcI.baC = this.bcI.bbw ^ this.bcI.baC;
        this.bcI.bbr = this.bcI.bbw ^ this.bcI.bbr;
        this.bcI.bbw = this.bcI.bab | this.bcI.bbw;
        this.bcI.bbw = this.bcI.bbn ^ this.bcI.bbw;
        this.bcI.baU = this.bcI.bbR ^ this.bcI.baU;
        this.bcI.baU = this.bcI.bab | this.bcI.baU;
        this.bcI.baU = this.bcI.baq ^ this.bcI.baU;
        this.bcI.baK = this.bcI.aZG & (this.bcI.baK ^ -1);
        this.bcI.baK = this.bcI.baF ^ this.bcI.baK;
        this.bcI.bar = this.bcI.baK ^ this.bcI.bar;
        // aYX is updated. The block that follows combines it with aZJ, aZt and aZB, and then with
        // aZD and aZv.
        this.bcI.aYX = this.bcI.bar ^ this.bcI.aYX;
        this.bcI.bar = this.bcI.aZv & (this.bcI.aYX ^ -1);
        // aZv & ~aYX never overlaps aYX, so the XOR gives aYX | aZv.
        this.bcI.bar = this.bcI.aYX ^ this.bcI.bar;
        this.bcI.baK = this.bcI.aYX & (this.bcI.aZJ ^ -1);
        this.bcI.baF = this.bcI.aYX ^ this.bcI.aZJ;
        this.bcI.baq = this.bcI.aYX & (this.bcI.aZt ^ -1);
        this.bcI.bbR = this.bcI.baq & (this.bcI.aZJ ^ -1);
        this.bcI.bbm = this.bcI.baq ^ this.bcI.bbm;
        this.bcI.bbm = this.bcI.aZB & (this.bcI.bbm ^ -1);
        this.bcI.baq = this.bcI.aYX & (this.bcI.aZf ^ -1);
        this.bcI.bbn = this.bcI.aZJ | this.bcI.aYX;
        this.bcI.bbC = this.bcI.aZt & this.bcI.aYX;
        this.bcI.baG = this.bcI.bbC & (this.bcI.aZJ ^ -1);
        this.bcI.bbR = this.bcI.bbC ^ this.bcI.bbR;
        this.bcI.bbR = this.bcI.aZB | this.bcI.bbR;
        this.bcI.bbn = this.bcI.bbC ^ this.bcI.bbn;
        this.bcI.bbn = this.bcI.bbn ^ this.bcI.aZB;
        this.bcI.bbO = this.bcI.aYX & (this.bcI.bbC ^ -1);
        this.bcI.bbc = this.bcI.aZJ | this.bcI.bbO;
        this.bcI.bbb = this.bcI.bbc & (this.bcI.aZB ^ -1);
        this.bcI.bbc = this.bcI.bbc | this.bcI.aZB;
        this.bcI.baK = this.bcI.bbO ^ this.bcI.baK;
        this.bcI.baY = this.bcI.bbC & (this.bcI.aZB ^ -1);
        this.bcI.bav = this.bcI.aYX & (this.bcI.aZB ^ -1);
        this.bcI.bbf = this.bcI.aZt & (this.bcI.aYX ^ -1);
        this.bcI.bbg = this.bcI.bbf & (this.bcI.aZJ ^ -1);
        this.bcI.bbv = this.bcI.bbf & (this.bcI.aZJ ^ -1);
        this.bcI.bbv = this.bcI.aYX ^ this.bcI.bbv;
        this.bcI.bbv = this.bcI.aZB & this.bcI.bbv;
        this.bcI.bbv = this.bcI.bbO ^ this.bcI.bbv;
        this.bcI.baM = this.bcI.bbf ^ this.bcI.baM;
        this.bcI.baM = this.bcI.baM & (this.bcI.aZB ^ -1);
        this.bcI.bbf = this.bcI.aZt | this.bcI.aYX;
        this.bcI.bbg = this.bcI.bbf ^ this.bcI.bbg;
        this.bcI.bav = this.bcI.bbg ^ this.bcI.bav;
        this.bcI.bbg = this.bcI.aZJ | this.bcI.bbf;
        this.bcI.bbg = this.bcI.bbC ^ this.bcI.bbg;
        this.bcI.bbg = this.bcI.bbg | this.bcI.aZB;
        this.bcI.bbg = this.bcI.bbf ^ this.bcI.bbg;
        this.bcI.bbf = this.bcI.aZJ | this.bcI.bbf;
        this.bcI.bbm = this.bcI.bbf ^ this.bcI.bbm;
        this.bcI.baY = this.bcI.bbf ^ this.bcI.baY;
        this.bcI.bbf = this.bcI.bbf | this.bcI.aZB;
        this.bcI.bbC = this.bcI.aYX & (this.bcI.aZJ ^ -1);
        this.bcI.bam = this.bcI.bbC & (this.bcI.aZB ^ -1);
        this.bcI.bam = this.bcI.baF ^ this.bcI.bam;
        this.bcI.baF = this.bcI.aZt ^ this.bcI.aYX;
        this.bcI.ban = this.bcI.aZJ | this.bcI.baF;
        this.bcI.ban = this.bcI.ban | this.bcI.aZB;
        this.bcI.bbJ = this.bcI.aZJ | this.bcI.baF;
        this.bcI.bbJ = this.bcI.aYX ^ this.bcI.bbJ;
        this.bcI.ban = this.bcI.bbJ ^ this.bcI.ban;
        this.bcI.aZi = this.bcI.baF ^ this.bcI.aZi;
        this.bcI.bbf = this.bcI.aZi ^ this.bcI.bbf;
        this.bcI.aZi = this.bcI.baF & (this.bcI.aZJ ^ -1);
        this.bcI.aZi = this.bcI.aZB & this.bcI.aZi;
        this.bcI.aZi = this.bcI.bbC ^ this.bcI.aZi;
        this.bcI.bak = this.bcI.baF ^ this.bcI.bak;
        this.bcI.baM = this.bcI.bak ^ this.bcI.baM;
        this.bcI.baG = this.bcI.baF ^ this.bcI.baG;
        this.bcI.bbR = this.bcI.baG ^ this.bcI.bbR;
        this.bcI.baF = this.bcI.baF ^ this.bcI.aZJ;
        this.bcI.bbb = this.bcI.baF ^ this.bcI.bbb;
        this.bcI.bbe = this.bcI.bbe & (this.bcI.aZG ^ -1);
        this.bcI.bbe = this.bcI.bbx ^ this.bcI.bbe;
        this.bcI.bbu = this.bcI.bbe & (this.bcI.bbu ^ -1);
        this.bcI.bbu = this.bcI.bbE ^ this.bcI.bbu;
        this.bcI.bbE = this.bcI.bac & this.bcI.bbu;
        this.bcI.bbE = this.bcI.aZn ^ this.bcI.bbE;
        // aZD is updated. It is then combined with aYX and aZv, and the results are masked by aZf,
        // baD and baW.
        this.bcI.aZD = this.bcI.bbE ^ this.bcI.aZD;
        this.bcI.baU = this.bcI.aZD | this.bcI.baU;
        this.bcI.baU = this.bcI.baC ^ this.bcI.baU;
        this.bcI.bbw = this.bcI.bbw & (this.bcI.aZD ^ -1);
        this.bcI.bbw = this.bcI.bbr ^ this.bcI.bbw;
        this.bcI.bbw = this.bcI.aZT & (this.bcI.bbw ^ -1);
        this.bcI.bbr = this.bcI.aZv & this.bcI.aZD;
        this.bcI.baC = this.bcI.bbr & (this.bcI.aZf ^ -1);
        this.bcI.bbE = this.bcI.aZD | this.bcI.aYX;
        this.bcI.bbe = this.bcI.bbE | this.bcI.aZf;
        this.bcI.bbx = this.bcI.bbE & (this.bcI.aYX ^ -1);
        this.bcI.baF = this.bcI.aZv & (this.bcI.bbx ^ -1);
        this.bcI.baG = this.bcI.aZv & (this.bcI.bbx ^ -1);
        this.bcI.bbx = this.bcI.aZv & (this.bcI.bbx ^ -1);
        this.bcI.bbx = this.bcI.aYX ^ this.bcI.bbx;
        this.bcI.bbx = this.bcI.bbx & (this.bcI.aZf ^ -1);
        this.bcI.bak = this.bcI.aZv & (this.bcI.bbE ^ -1);
        this.bcI.bak = this.bcI.aZf | this.bcI.bak;
        this.bcI.bbC = this.bcI.aYX & this.bcI.aZD;
        this.bcI.baG = this.bcI.bbC ^ this.bcI.baG;
        this.bcI.bbJ = this.bcI.baG & (this.bcI.aZf ^ -1);
        this.bcI.bbV = this.bcI.aYX & (this.bcI.bbC ^ -1);
        this.bcI.bao = this.bcI.aZv & this.bcI.bbC;
        this.bcI.bao = this.bcI.bbC ^ this.bcI.bao;
        this.bcI.bbe = this.bcI.bao ^ this.bcI.bbe;
        this.bcI.bbQ = this.bcI.bbQ & (this.bcI.aZD ^ -1);
        this.bcI.bbQ = this.bcI.bay ^ this.bcI.bbQ;
        this.bcI.bbQ = this.bcI.aZT & (this.bcI.bbQ ^ -1);
        this.bcI.bbQ = this.bcI.baU ^ this.bcI.bbQ;
        // aZQ is updated. Earlier masks used its incoming value; from the next step on, its new
        // value is read, starting with aZQ & bai.
        this.bcI.aZQ = this.bcI.bbQ ^ this.bcI.aZQ;
        this.bcI.bbQ = this.bcI.aZQ & this.bcI.bai;
        this.bcI.baS = this.bcI.baS & (this.bcI.aZD ^ -1);
        this.bcI.baS = this.bcI.bbB ^ this.bcI.baS;
        this.bcI.baS = this.bcI.aZT & (this.bcI.baS ^ -1);
        this.bcI.bbB = this.bcI.aZD & (this.bcI.aYX ^ -1);
        this.bcI.baU = this.bcI.aZv & this.bcI.bbB;
        this.bcI.baU = this.bcI.bbC ^ this.bcI.baU;
        this.bcI.baC = this.bcI.baU ^ this.bcI.baC;
        this.bcI.baC = this.bcI.baD & this.bcI.baC;
        this.bcI.baC = this.bcI.bbe ^ this.bcI.baC;
        this.bcI.baC = this.bcI.baC & (this.bcI.baW ^ -1);
        this.bcI.baU = this.bcI.baD & this.bcI.baU;
        this.bcI.bbe = this.bcI.aZv & this.bcI.bbB;
        this.bcI.bbe = this.bcI.bbE ^ this.bcI.bbe;
        this.bcI.bbe = this.bcI.bbe | this.bcI.aZf;
        this.bcI.bbe = this.bcI.bar ^ this.bcI.bbe;
        this.bcI.bbe = this.bcI.baD & (this.bcI.bbe ^ -1);
        this.bcI.baN = this.bcI.aZD | this.bcI.baN;
        this.bcI.baN = this.bcI.bbk ^ this.bcI.baN;
        this.bcI.baS = this.bcI.baN ^ this.bcI.baS;
        // aZq is updated. baN and baS then both take aZy & ~(aZa ^ aZq), and bbk becomes aZq | aZa
        // by the same XOR-of-disjoint-parts identity.
        this.bcI.aZq = this.bcI.baS ^ this.bcI.aZq;
        this.bcI.baS = this.bcI.aZa ^ this.bcI.aZq;
        this.bcI.baN = this.bcI.aZy & (this.bcI.baS ^ -1);
        this.bcI.baS = this.bcI.aZy & (this.bcI.baS ^ -1);
        this.bcI.bbk = this.bcI.aZq & (this.bcI.aZa ^ -1);
        this.bcI.bbk = this.bcI.aZa ^ this.bcI.bbk;
        this.bcI.bar = this.bcI.aZv & (this.bcI.aZD ^ -1);
        this.bcI.bar = this.bcI.bbC ^ this.bcI.bar;
        this.bcI.bbJ = this.bcI.bar ^ this.bcI.bbJ;
        this.bcI.bbJ = this.bcI.baD & (this.bcI.bbJ ^ -1);
        this.bcI.bar = this.bcI.aZv & (this.bcI.aZD ^ -1);
        this.bcI.bar = this.bcI.aYX ^ this.bcI.bar;
        this.bcI.bar = this.bcI.bar & (this.bcI.aZf ^ -1);
        this.bcI.bar = this.bcI.baG ^ this.bcI.bar;
        this.bcI.bar = this.bcI.baD & this.bcI.bar;
        this.bcI.baG = this.bcI.aYX & (this.bcI.aZD ^ -1);
        this.bcI.bbC = this.bcI.aZv & this.bcI.baG;
        this.bcI.bbC = this.bcI.aZD ^ this.bcI.bbC;
        this.bcI.bbC = this.bcI.bbC | this.bcI.aZf;
        this.bcI.bbE = this.bcI.baG ^ this.bcI.aZv;
        this.bcI.bay = this.bcI.aZf & this.bcI.bbE;
        this.bcI.bay = this.bcI.bbr ^ this.bcI.bay;
        this.bcI.bay = this.bcI.baD & this.bcI.bay;
        this.bcI.bbr = this.bcI.bbE & (this.bcI.aZf ^ -1);
        this.bcI.baq = this.bcI.bbE ^ this.bcI.baq;
        this.bcI.bar = this.bcI.baq ^ this.bcI.bar;
        this.bcI.bar = this.bcI.bar & (this.bcI.baW ^ -1);
        this.bcI.baG = this.bcI.aZv & this.bcI.baG;
        this.bcI.bbC = this.bcI.baG ^ this.bcI.bbC;
        this.bcI.bbC = this.bcI.baD & this.bcI.bbC;
        this.bcI.baG = this.bcI.aZD ^ this.bcI.aYX;
        this.bcI.baq = this.bcI.aZv & (this.bcI.baG ^ -1);
        this.bcI.baq = this.bcI.bbB ^ this.bcI.baq;
        this.bcI.baq = this.bcI.aZf & this.bcI.baq;
        this.bcI.baq = this.bcI.bao ^ this.bcI.baq;
        this.bcI.baq = this.bcI.baD & (this.bcI.baq ^ -1);
        this.bcI.bbr = this.bcI.baG ^ this.bcI.bbr;
        this.bcI.bay = this.bcI.bbr ^ this.bcI.bay;
        this.bcI.bay = this.bcI.bay | this.bcI.baW;
        this.bcI.bbr = this.bcI.baG ^ this.bcI.aZf;
        this.bcI.bbJ = this.bcI.bbr ^ this.bcI.bbJ;
        this.bcI.bar = this.bcI.bbJ ^ this.bcI.bar;
        // aZI is updated. Until here its incoming value was read; every later read, including the
        // many OR and AND-NOT masks that follow, sees the new value.
        this.bcI.aZI = this.bcI.bar ^ this.bcI.aZI;
        this.bcI.bar = this.bcI.aZI | this.bcI.aZA;
        this.bcI.bar = this.bcI.bar & (this.bcI.aZQ ^ -1);
        this.bcI.bbJ = this.bcI.aZA & (this.bcI.aZI ^ -1);
        this.bcI.bbQ = this.bcI.bbJ ^ this.bcI.bbQ;
        this.bcI.bbQ = this.bcI.bag & (this.bcI.bbQ ^ -1);
        this.bcI.bbJ = this.bcI.aZI | this.bcI.aZA;
        this.bcI.bbJ = this.bcI.bai ^ this.bcI.bbJ;
        this.bcI.bbr = this.bcI.bbJ & this.bcI.aZQ;
        this.bcI.bbJ = this.bcI.bbJ & this.bcI.aZQ;
        this.bcI.bao = this.bcI.aZI | this.bcI.aZA;
        this.bcI.bao = this.bcI.bbP ^ this.bcI.bao;
        this.bcI.bbB = this.bcI.aZQ & (this.bcI.bao ^ -1);
        this.bcI.bbA = this.bcI.aZI | this.bcI.bbA;
        this.bcI.bbA = this.bcI.aZA ^ this.bcI.bbA;
        this.bcI.bbs = this.bcI.bae & (this.bcI.aZI ^ -1);
        this.bcI.bbs = this.bcI.bae ^ this.bcI.bbs;
        this.bcI.bbY = this.bcI.bbs & (this.bcI.aZA ^ -1);
        this.bcI.baL = this.bcI.bbs & (this.bcI.aZs ^ -1);
        this.bcI.bal = this.bcI.bai & (this.bcI.aZI ^ -1);
        this.bcI.bal = this.bcI.baO ^ this.bcI.bal;
        this.bcI.bbJ = this.bcI.bal ^ this.bcI.bbJ;
        this.bcI.bbJ = this.bcI.bag & (this.bcI.bbJ ^ -1);
        this.bcI.bal = this.bcI.aZI | this.bcI.bae;
        this.bcI.bal = this.bcI.bae ^ this.bcI.bal;
        this.bcI.bat = this.bcI.bal & this.bcI.aZA;
        this.bcI.bal = this.bcI.bal & this.bcI.aZA;
        this.bcI.bah = this.bcI.aZI | this.bcI.bbF;
        this.bcI.bax = this.bcI.aZQ | this.bcI.bah;
        this.bcI.bax = this.bcI.bao ^ this.bcI.bax;
        this.bcI.bbQ = this.bcI.bax ^ this.bcI.bbQ;
        this.bcI.bbr = this.bcI.bah ^ this.bcI.bbr;
        this.bcI.bbr = this.bcI.bag & (this.bcI.bbr ^ -1);
        this.bcI.bbF = this.bcI.aZI | this.bcI.bbF;
        this.bcI.bbF = this.bcI.bai ^ this.bcI.bbF;
        this.bcI.bbB = this.bcI.bbF ^ this.bcI.bbB;
        this.bcI.bah = this.bcI.aZA & (this.bcI.aZI ^ -1);
        this.bcI.bah = this.bcI.bbG ^ this.bcI.bah;
        this.bcI.bah = this.bcI.bah & (this.bcI.aZQ ^ -1);
        this.bcI.bah = this.bcI.bbF ^ this.bcI.bah;
        this.bcI.bah = this.bcI.bag & this.bcI.bah;
        this.bcI.bax = this.bcI.bau & (this.bcI.aZI ^ -1);
        this.bcI.bax = this.bcI.aZY ^ this.bcI.bax;
        this.bcI.bar = this.bcI.bax ^ this.bcI.bar;
        this.bcI.bbJ = this.bcI.bar ^ this.bcI.bbJ;
        this.bcI.bar = this.bcI.bau & (this.bcI.aZI ^ -1);
        this.bcI.bao = this.bcI.aZI | this.bcI.bae;
        this.bcI.bao = this.bcI.aZA & (this.bcI.bao ^ -1);
        this.bcI.bao = this.bcI.aZs | this.bcI.bao;
        this.bcI.bbo = this.bcI.aZI | this.bcI.bai;
        this.bcI.aZZ = this.bcI.aZI | this.bcI.baO;
        this.bcI.aZZ = this.bcI.bbP ^ this.bcI.aZZ;
        this.bcI.aZZ = this.bcI.aZQ & (this.bcI.aZZ ^ -1);
        this.bcI.aZZ = this.bcI.bbo ^ this.bcI.aZZ;
        this.bcI.bah = this.bcI.aZZ ^ this.bcI.bah;
        this.bcI.bai = this.bcI.bai ^ this.bcI.aZI;
        this.bcI.bai = this.bcI.bai & this.bcI.aZQ;
        this.bcI.aZZ = this.bcI.aZI | this.bcI.baO;
        this.bcI.aZZ = this.bcI.baO ^ this.bcI.aZZ;
        this.bcI.bai = this.bcI.aZZ ^ this.bcI.bai;
        this.bcI.bai = this.bcI.bag & this.bcI.bai;
        this.bcI.bbo = this.bcI.aZZ & (this.bcI.aZQ ^ -1);
        this.bcI.bbo = this.bcI.bbF ^ this.bcI.bbo;
        this.bcI.bbr = this.bcI.bbo ^ this.bcI.bbr;
        this.bcI.bau = this.bcI.bau & (this.bcI.aZI ^ -1);
        this.bcI.bau = this.bcI.bbP ^ this.bcI.bau;
        this.bcI.bbP = this.bcI.aZQ & (this.bcI.bau ^ -1);
        this.bcI.bbP = this.bcI.bbA ^ this.bcI.bbP;
        this.bcI.bbA = this.bcI.aZI | this.bcI.aZY;
        this.bcI.bbA = this.bcI.aZQ & (this.bcI.bbA ^ -1);
        this.bcI.bbA = this.bcI.bax ^ this.bcI.bbA;
        this.bcI.bai = this.bcI.bbA ^ this.bcI.bai;
        this.bcI.bbA = this.bcI.aZI | this.bcI.bae;
        this.bcI.bax = this.bcI.aZQ & (this.bcI.aZI ^ -1);
        this.bcI.bax = this.bcI.bar ^ this.bcI.bax;
        this.bcI.bax = this.bcI.bag & (this.bcI.bax ^ -1);
        this.bcI.bax = this.bcI.bbP ^ this.bcI.bax;
        this.bcI.bbP = this.bcI.bae ^ this.bcI.aZI;
        this.bcI.bbY = this.bcI.bbP ^ this.bcI.bbY;
        this.bcI.bbY = this.bcI.aZs | this.bcI.bbY;
        this.bcI.baO = this.bcI.baO ^ this.bcI.aZI;
        this.bcI.baO = this.bcI.baO & this.bcI.aZQ;
        this.bcI.baO = this.bcI.aZZ ^ this.bcI.baO;
        this.bcI.baO = this.bcI.bag & (this.bcI.baO ^ -1);
        this.bcI.baO = this.bcI.bbB ^ this.bcI.baO;
        this.bcI.bbB = this.bcI.bbG ^ this.bcI.aZI;
        this.bcI.bbB = this.bcI.aZQ & (this.bcI.bbB ^ -1);
        this.bcI.bbB = this.bcI.bau ^ this.bcI.bbB;
        this.bcI.bbB = this.bcI.bag & this.bcI.bbB;
        this.bcI.bbG = this.bcI.bbG & (this.bcI.aZI ^ -1);
        this.bcI.bbG = this.bcI.aZA ^ this.bcI.bbG;
        this.bcI.bbG = this.bcI.aZQ & (this.bcI.bbG ^ -1);
        this.bcI.bbB = this.bcI.bbG ^ this.bcI.bbB;
        this.bcI.bbG = this.bcI.bae & (this.bcI.aZI ^ -1);
        this.bcI.bbG = this.bcI.aZA | this.bcI.bbG;
        this.bcI.bbG = this.bcI.bbP ^ this.bcI.bbG;
        this.bcI.bbG = this.bcI.aZs | this.bcI.bbG;
        this.bcI.baF = this.bcI.baG ^ this.bcI.baF;
        this.bcI.bak = this.bcI.baF ^ this.bcI.bak;
        this.bcI.bbe = this.bcI.bak ^ this.bcI.bbe;
        this.bcI.bak = this.bcI.aZf & this.bcI.baG;
        this.bcI.bak = this.bcI.bbE ^ this.bcI.bak;
        this.bcI.bbC = this.bcI.bak ^ this.bcI.bbC;
        this.bcI.bay = this.bcI.bbC ^ this.bcI.bay;
        // aZM is updated. Most steps below mask a value by its complement and then by bbl, and the
        // results are combined under aZE and aZw.
        this.bcI.aZM = this.bcI.bay ^ this.bcI.aZM;
        this.bcI.bay = this.bcI.bbz & (this.bcI.aZM ^ -1);
        this.bcI.bbC = this.bcI.bbz & (this.bcI.aZM ^ -1);
        this.bcI.bbC = this.bcI.bbX ^ this.bcI.bbC;
        this.bcI.bak = this.bcI.bbl & this.bcI.bbC;
        this.bcI.bbE = this.bcI.bbd & (this.bcI.aZM ^ -1);
        this.bcI.bbE = this.bcI.bbl & this.bcI.bbE;
        this.bcI.baF = this.bcI.bbt & (this.bcI.aZM ^ -1);
        this.bcI.baF = this.bcI.bcc ^ this.bcI.baF;
        this.bcI.baF = this.bcI.aZE & (this.bcI.baF ^ -1);
        this.bcI.bau = this.bcI.aZM | this.bcI.aZa;
        this.bcI.bau = this.bcI.aZU ^ this.bcI.bau;
        this.bcI.bau = this.bcI.bbl & this.bcI.bau;
        this.bcI.aZZ = this.bcI.aZa & (this.bcI.aZM ^ -1);
        this.bcI.aZZ = this.bcI.aZU ^ this.bcI.aZZ;
        this.bcI.bar = this.bcI.aZa & (this.bcI.aZM ^ -1);
        this.bcI.bar = this.bcI.bbz ^ this.bcI.bar;
        this.bcI.bar = this.bcI.bbl & this.bcI.bar;
        this.bcI.bbo = this.bcI.aZa & (this.bcI.aZM ^ -1);
        this.bcI.bbo = this.bcI.bbX ^ this.bcI.bbo;
        this.bcI.bar = this.bcI.bbo ^ this.bcI.bar;
        this.bcI.bar = this.bcI.aZE & (this.bcI.bar ^ -1);
        this.bcI.bbo = this.bcI.aZM | this.bcI.bbd;
        this.bcI.bbF = this.bcI.bbl & (this.bcI.bbo ^ -1);
        this.bcI.baV = this.bcI.bbt ^ this.bcI.aZM;
        this.bcI.bbE = this.bcI.baV ^ this.bcI.bbE;
        this.bcI.baV = this.bcI.bbz & (this.bcI.aZM ^ -1);
        this.bcI.baV = this.bcI.aZa ^ this.bcI.baV;
        this.bcI.baV = this.bcI.baV | this.bcI.bbl;
        this.bcI.baV = this.bcI.aZZ ^ this.bcI.baV;
        this.bcI.bbD = this.bcI.in ^ this.bcI.aZM;
        this.bcI.bbD = this.bcI.bbl & this.bcI.bbD;
        this.bcI.bbD = this.bcI.bay ^ this.bcI.bbD;
        this.bcI.bbD = this.bcI.aZE & (this.bcI.bbD ^ -1);
        this.bcI.bbD = this.bcI.baV ^ this.bcI.bbD;
        this.bcI.baV = this.bcI.aZM | this.bcI.in;
        this.bcI.baV = this.bcI.bbl & this.bcI.baV;
        this.bcI.baV = this.bcI.bbC ^ this.bcI.baV;
        this.bcI.baF = this.bcI.baV ^ this.bcI.baF;
        this.bcI.baV = this.bcI.aZa & (this.bcI.aZM ^ -1);
        this.bcI.baV = this.bcI.in ^ this.bcI.baV;
        this.bcI.baV = this.bcI.bbl & (this.bcI.baV ^ -1);
        this.bcI.bbt = this.bcI.bbt & (this.bcI.aZM ^ -1);
        this.bcI.bbt = this.bcI.bbz ^ this.bcI.bbt;
        this.bcI.bbz = this.bcI.aZM | this.bcI.aZa;
        this.bcI.bbz = this.bcI.bbd ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.bbz | this.bcI.bbl;
        this.bcI.bbz = this.bcI.bbo ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.aZE & this.bcI.bbz;
        this.bcI.bbz = this.bcI.bbE ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.aZw & (this.bcI.bbz ^ -1);
        this.bcI.bbX = this.bcI.aZM | this.bcI.bbX;
        this.bcI.bbX = this.bcI.bbd ^ this.bcI.bbX;
        this.bcI.bak = this.bcI.bbX ^ this.bcI.bak;
        this.bcI.bbX = this.bcI.bcc ^ this.bcI.aZM;
        this.bcI.bbE = this.bcI.bbl & this.bcI.bbX;
        this.bcI.bbE = this.bcI.aZZ ^ this.bcI.bbE;
        this.bcI.aZZ = this.bcI.bbX ^ this.bcI.bbl;
        this.bcI.bar = this.bcI.aZZ ^ this.bcI.bar;
        this.bcI.bbz = this.bcI.bar ^ this.bcI.bbz;
        this.bcI.bbz = this.bcI.bbz ^ this.bcI.baD;
        this.bcI.bbX = this.bcI.bbl & (this.bcI.bbX ^ -1);
        this.bcI.bbX = this.bcI.bbt ^ this.bcI.bbX;
        this.bcI.bbX = this.bcI.aZE & this.bcI.bbX;
        this.bcI.bbX = this.bcI.bcc ^ this.bcI.bbX;
        this.bcI.bbX = this.bcI.aZw & (this.bcI.bbX ^ -1);
        this.bcI.bcc = this.bcI.aZa & (this.bcI.aZM ^ -1);
        this.bcI.bcc = this.bcI.aZa ^ this.bcI.bcc;
        this.bcI.baV = this.bcI.bcc ^ this.bcI.baV;
        this.bcI.baV = this.bcI.aZE & (this.bcI.baV ^ -1);
        this.bcI.baV = this.bcI.bak ^ this.bcI.baV;
        this.bcI.bbX = this.bcI.baV ^ this.bcI.bbX;
        // aZP is updated here, after its last use as a mask in the block driven by baf.
        this.bcI.aZP = this.bcI.bbX ^ this.bcI.aZP;
        this.bcI.bbX = this.bcI.aZM | this.bcI.aZU;
        this.bcI.bbX = this.bcI.bbd ^ this.bcI.bbX;
        this.bcI.bau = this.bcI.bbX ^ this.bcI.bau;
        this.bcI.bau = this.bcI.aZE & (this.bcI.bau ^ -1);
        this.bcI.bau = this.bcI.bbE ^ this.bcI.bau;
        this.bcI.bau = this.bcI.bau & this.bcI.aZw;
        this.bcI.bau = this.bcI.bbD ^ this.bcI.bau;
        // aZb was read throughout with its incoming value and is updated only here, after its last
        // read.
        this.bcI.aZb = this.bcI.bau ^ this.bcI.aZb;
        this.bcI.bau = this.bcI.aZM | this.bcI.aZa;
        this.bcI.bbF = this.bcI.bau ^ this.bcI.bbF;
        this.bcI.in = this.bcI.in & (this.bcI.aZM ^ -1);
        this.bcI.in = this.bcI.aZE & this.bcI.in;
        this.bcI.in = this.bcI.bbF ^ this.bcI.in;
        this.bcI.in = this.bcI.aZw & this.bcI.in;
        this.bcI.in = this.bcI.baF ^ this.bcI.in;
        this.bcI.aZp = this.bcI.in ^ this.bcI.aZp;
        this.bcI.baG = this.bcI.aZv & this.bcI.baG;
        this.bcI.baG = this.bcI.bbV ^ this.bcI.baG;
        this.bcI.baU = this.bcI.baG ^ this.bcI.baU;
        this.bcI.baU = this.bcI.baW | this.bcI.baU;
        this.bcI.baU = this.bcI.bbe ^ this.bcI.baU;
        // aZO is updated. The final steps relate it to aZW and aZy: baG becomes aZW & ~aZO and bbV
        // becomes aZO & ~aZW. These are the last values written before c returns.
        this.bcI.aZO = this.bcI.baU ^ this.bcI.aZO;
        this.bcI.baU = this.bcI.aZO | this.bcI.aZy;
        this.bcI.bbe = this.bcI.aZW | this.bcI.baU;
        this.bcI.bbe = this.bcI.aZy ^ this.bcI.bbe;
        this.bcI.baG = this.bcI.aZW | this.bcI.aZO;
        this.bcI.baG = this.bcI.aZO ^ this.bcI.baG;
        this.bcI.bbV = this.bcI.aZO & (this.bcI.aZW ^ -1);
        return;
    }

    /**
     * Binds the instance to the given gm. Only the reference is stored, so the changes c makes are
     * visible to every holder of that same object.
     */
    private gs(gm state) {
        this.bcI = state;
    }

    /* synthetic */ gs(gm state, byte b) {
        // Delegates to the private constructor so the instance is bound the same way.
        this(state);
    }
}
