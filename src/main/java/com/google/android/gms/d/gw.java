/*
 * Runs one fixed boolean network over the word fields of a shared gm object and updates them in
 * place. gw keeps only the gm reference given to its constructor. Its one method c reads and
 * rewrites that object's fields directly, so the result is the state of the gm after the call, not
 * a return value or array output. The network uses only XOR, AND, OR and NOT, with no shifts,
 * arithmetic, branches or loops, so each bit position of the fields is computed on its own and
 * every call runs the same steps. Many fields are both inputs and scratch, and several steps XOR a
 * new term into a field's old value, so a second call starts from the state the first left behind.
 */
package com.google.android.gms.d;

/**
 * Holds no data of its own. The network in c works entirely on the fields of the gm passed at
 * construction, so several gw instances built on one gm share and alter the same state.
 */
final class gw implements gn {
    /**
     * The state object that every step reads and writes. It is set once by the constructor and
     * never reassigned in this class; if it is null, the first statement of c throws
     * NullPointerException.
     */
    private gm bcI;

    /**
     * Stores the reference itself, not a copy, so every change c makes is visible to any other
     * code holding the same gm.
     */
    private gw(gm bitslice) {
        this.bcI = bitslice;
    }

    /**
     * The byte argument is ignored and the call forwards to the private constructor, so both forms
     * build the same object; this is the form code outside the class can reach.
     */
    gw(gm bitslice, byte unused) {
        this(bitslice);
    }

    // Fixed bit-sliced boolean network over the shared state words; the byte arrays are not read.
    @Override
    public final void c(byte[] in, byte[] out) {
        // The first two steps fold aZR into bca and then into aZz, so aZz ends as aZR ^ old bca ^
        // old aZz. Example with four-bit words aZR=1100, bca=1010, aZz=0110: bca becomes 0110 and
        // aZz becomes 0000. aZR is read here before it is overwritten with aZv ^ aYZ further down,
        // so moving that assignment above these lines would change the result.
        this.bcI.bca = this.bcI.aZR ^ this.bcI.bca;
        this.bcI.aZz = this.bcI.bca ^ this.bcI.aZz;
        // bca and bak get the same value aZz & aZP, and baS and bbv both get aZz & ~aZP. Keeping
        // two copies lets each be combined with a different term later (bak with aZM, bca with
        // bcf, baS with bao, bbv with aZH) without one change disturbing the other. None of the
        // four is written again before those uses.
        this.bcI.bca = this.bcI.aZz & this.bcI.aZP;
        this.bcI.bak = this.bcI.aZz & this.bcI.aZP;
        this.bcI.baS = this.bcI.aZz & ~this.bcI.aZP;
        this.bcI.bbv = this.bcI.aZz & ~this.bcI.aZP;
        // bbc = baN & bbg starts a chain. It is ANDed with bby and folded through baT, aZe, bbh
        // and bag into baV, and later XORed into bbK. baN, bbg and bag are all rewritten much
        // later in the method, so this chain sees their entry values.
        this.bcI.bbc = this.bcI.baN & this.bcI.bbg;
        this.bcI.baV = this.bcI.bbc & this.bcI.bby;
        this.bcI.baV = this.bcI.baT ^ this.bcI.baV;
        this.bcI.baV = this.bcI.baV & ~this.bcI.aZe;
        this.bcI.baV = this.bcI.bbh ^ this.bcI.baV;
        this.bcI.baV = this.bcI.bag | this.bcI.baV;
        this.bcI.baV = this.bcI.aZR ^ this.bcI.baV;
        // aZv takes in the baV chain by XOR, so its entry value stays one of the terms. With aYZ
        // it then drives the next masks: baV becomes aZv & aYZ, aZR their XOR, baT their OR, bbp
        // aZv & ~aYZ, and bax aYZ & ~aZv. These five are the basic pairings that the later aZT
        // block builds on.
        this.bcI.aZv = this.bcI.baV ^ this.bcI.aZv;
        this.bcI.baV = this.bcI.aZv & this.bcI.aYZ;
        this.bcI.aZR = this.bcI.aZv ^ this.bcI.aYZ;
        this.bcI.bbh = this.bcI.aZD | this.bcI.aZR;
        this.bcI.baT = this.bcI.aYZ | this.bcI.aZv;
        this.bcI.bbp = this.bcI.aZv & ~this.bcI.aYZ;
        // bbH = aYZ | bbp equals aYZ | aZv, and bab = aYZ & ~bax equals aYZ & aZv. Example aYZ=1,
        // aZv=1: bax = 1 & ~1 = 0, so bab = 1 & ~0 = 1, matching 1 & 1. With aYZ=0, aZv=1: bbp=1,
        // so bbH=1, matching 0 | 1.
        this.bcI.bbH = this.bcI.aYZ | this.bcI.bbp;
        this.bcI.bax = this.bcI.aYZ & ~this.bcI.aZv;
        this.bcI.bbZ = this.bcI.aZD | this.bcI.bax;
        this.bcI.bab = this.bcI.aYZ & ~this.bcI.bax;
        this.bcI.bbq = this.bcI.aZD | this.bcI.bab;
        // bbK, bbM and baX form a cascade: each XORs the previous result into its own old value.
        // As a result baX ends as old baX ^ old bbM ^ old bbK ^ bbc, and bbK and bbM keep their
        // partial sums for later steps.
        this.bcI.bbK = this.bcI.bbc ^ this.bcI.bbK;
        this.bcI.bbM = this.bcI.bbK ^ this.bcI.bbM;
        this.bcI.baX = this.bcI.bbM ^ this.bcI.baX;
        // bbc is narrowed by ~baG and mixed with aZg before aZg is overwritten by bby & ~bbc. That
        // overwrite reads the new bbc, so the two steps cannot be swapped without feeding a
        // different aZg into bbc.
        this.bcI.bbc = this.bcI.bbc & ~this.bcI.baG;
        this.bcI.bbc = this.bcI.aZg ^ this.bcI.bbc;
        this.bcI.aZg = this.bcI.bby & ~this.bcI.bbc;
        this.bcI.aZg = this.bcI.bbV ^ this.bcI.aZg;
        // Another cascade: baO absorbs aZg, bah absorbs baO, and aZh absorbs bah. aZh therefore
        // picks up every term along the chain, and the bbP lines that follow build on baX to
        // refresh aZJ.
        this.bcI.baO = this.bcI.aZg ^ this.bcI.baO;
        this.bcI.bah = this.bcI.baO ^ this.bcI.bah;
        this.bcI.aZh = this.bcI.bah ^ this.bcI.aZh;
        this.bcI.bbP = this.bcI.bbc ^ this.bcI.bbP;
        this.bcI.bbP = this.bcI.bag | this.bcI.bbP;
        this.bcI.bbP = this.bcI.baX ^ this.bcI.bbP;
        this.bcI.aZJ = this.bcI.bbP ^ this.bcI.aZJ;
        // Four masks of aZJ against bbz. bbP and baX both get bbz & aZJ, and bbc and bah both get
        // bbz & ~aZJ. The copies are consumed separately later: bbP is XORed with aZw, bah and baX
        // with bcf, and bbc with bba.
        this.bcI.bbP = this.bcI.bbz & this.bcI.aZJ;
        this.bcI.baX = this.bcI.bbz & this.bcI.aZJ;
        this.bcI.bbc = this.bcI.bbz & ~this.bcI.aZJ;
        this.bcI.bah = this.bcI.bbz & ~this.bcI.aZJ;
        this.bcI.bbR = this.bcI.baq ^ this.bcI.bbR;
        this.bcI.aZw = this.bcI.bbR ^ this.bcI.aZw;
        // The OR followed by XOR with aZN leaves the entry aZb with aZN's bits cleared, aZb &
        // ~aZN. For aZb=1010, aZN=0110 the OR gives 1110 and the XOR gives 1000. This masked aZb
        // is what the bad/bba lines read before aYY is refreshed.
        this.bcI.aZb = this.bcI.aZb | this.bcI.aZN;
        this.bcI.aZb = this.bcI.aZN ^ this.bcI.aZb;
        this.bcI.baF = this.bcI.aZb ^ this.bcI.baF;
        this.bcI.bbQ = this.bcI.baF ^ this.bcI.bbQ;
        this.bcI.bbQ = this.bcI.bbQ & ~this.bcI.aZF;
        this.bcI.bbQ = this.bcI.aZw ^ this.bcI.bbQ;
        this.bcI.aZs = this.bcI.bbQ ^ this.bcI.aZs;
        // aZs, just refreshed by XOR, is masked here against bbf, bae, baU, bba, bap and aZA to
        // build terms that are reduced through aZc and, in several cases, gated by aZk or aZI. aZs
        // itself is not written again until it absorbs bbV near the end of the method.
        this.bcI.bbQ = this.bcI.aZs & this.bcI.bbf;
        this.bcI.bbQ = this.bcI.aZA ^ this.bcI.bbQ;
        this.bcI.aZw = this.bcI.aZs & this.bcI.bae;
        this.bcI.aZw = this.bcI.bae ^ this.bcI.aZw;
        this.bcI.aZw = this.bcI.aZw & ~this.bcI.aZc;
        this.bcI.aZw = this.bcI.baU ^ this.bcI.aZw;
        this.bcI.aZw = this.bcI.aZk | this.bcI.aZw;
        this.bcI.baF = this.bcI.aZs & this.bcI.baU;
        this.bcI.baF = this.bcI.bcc ^ this.bcI.baF;
        this.bcI.bbR = this.bcI.aZs & this.bcI.bba;
        this.bcI.bbR = this.bcI.bba ^ this.bcI.bbR;
        // bbR is reused as scratch three times in this block. Each use starts with a fresh
        // assignment after the previous value has been consumed (by aZw, then by bbD, then by the
        // later bam step), so no value carries over between terms.
        this.bcI.bbR = this.bcI.bbR ^ this.bcI.aZc;
        this.bcI.aZw = this.bcI.bbR ^ this.bcI.aZw;
        this.bcI.bbR = this.bcI.aZs & ~this.bcI.baU;
        this.bcI.bbR = this.bcI.bap ^ this.bcI.bbR;
        this.bcI.bbR = this.bcI.bbR ^ this.bcI.aZc;
        this.bcI.bbD = this.bcI.bbR ^ this.bcI.bbD;
        this.bcI.bbR = this.bcI.aZs & ~this.bcI.aZA;
        this.bcI.bbR = this.bcI.baU ^ this.bcI.bbR;
        this.bcI.baq = this.bcI.aZs & ~this.bcI.bae;
        this.bcI.baq = this.bcI.bcc ^ this.bcI.baq;
        this.bcI.baO = this.bcI.aZs & ~this.bcI.bap;
        this.bcI.baO = this.bcI.aZx ^ this.bcI.baO;
        this.bcI.baO = this.bcI.aZc & this.bcI.baO;
        this.bcI.baO = this.bcI.bbf ^ this.bcI.baO;
        this.bcI.bbB = this.bcI.baO ^ this.bcI.bbB;
        this.bcI.bbB = this.bcI.bbB | this.bcI.aZI;
        this.bcI.baO = this.bcI.aZs & this.bcI.bae;
        this.bcI.baO = this.bcI.bap ^ this.bcI.baO;
        this.bcI.baO = this.bcI.baO & ~this.bcI.aZc;
        this.bcI.baO = this.bcI.baF ^ this.bcI.baO;
        this.bcI.bay = this.bcI.baO ^ this.bcI.bay;
        this.bcI.bay = this.bcI.bay & ~this.bcI.aZI;
        this.bcI.bay = this.bcI.bbD ^ this.bcI.bay;
        // bbm takes in the bay chain here and then becomes the pivot for a long run of masks with
        // aZZ, baZ, aZn and aZp. Many of the terms prepared here, such as bay, bbD, bbf, bbK, bbM
        // and bbi, are later combined with aZF once aZF has been refreshed.
        this.bcI.bbm = this.bcI.bay ^ this.bcI.bbm;
        // bay = aZZ & ~bbm and bbD = baZ & ~bbm. baO and baF then both get aZZ & bbD, which is aZZ
        // & baZ & ~bbm, as two copies that are later XORed with different terms (baR and aZg).
        this.bcI.bay = this.bcI.aZZ & ~this.bcI.bbm;
        this.bcI.bbD = this.bcI.baZ & ~this.bcI.bbm;
        this.bcI.baO = this.bcI.aZZ & this.bcI.bbD;
        this.bcI.baF = this.bcI.aZZ & this.bcI.bbD;
        this.bcI.bap = this.bcI.aZn & ~this.bcI.bbm;
        this.bcI.bbf = this.bcI.bbm & ~this.bcI.baZ;
        this.bcI.bbk = this.bcI.bbf ^ this.bcI.bbk;
        this.bcI.bbf = this.bcI.aZZ & this.bcI.bbf;
        this.bcI.bbf = this.bcI.baZ ^ this.bcI.bbf;
        this.bcI.aZx = this.bcI.bbm & this.bcI.aZp;
        // aZg = bbm ^ baZ, and the next lines derive bbV = aZg ^ aZZ, bbM = bbm ^ (aZZ & aZg), bbK
        // = aZg & ~aZZ and in = aZZ & ~aZg. Example bbm=1, baZ=0, aZZ=1: aZg=1, bbV=0, bbM=0,
        // bbK=0, in=0. aZg holds this XOR only until it is reassigned to bbm & aZn, so every use
        // of the XOR form must come before that.
        this.bcI.aZg = this.bcI.bbm ^ this.bcI.baZ;
        this.bcI.bbV = this.bcI.aZg ^ this.bcI.aZZ;
        this.bcI.bbM = this.bcI.aZZ & this.bcI.aZg;
        this.bcI.bbM = this.bcI.bbm ^ this.bcI.bbM;
        this.bcI.baF = this.bcI.aZg ^ this.bcI.baF;
        this.bcI.bbK = this.bcI.aZZ & this.bcI.aZg;
        this.bcI.bbK = this.bcI.aZg ^ this.bcI.bbK;
        // this.bcI.in is a field of the shared state and has nothing to do with the byte-array
        // parameter named in.
        this.bcI.in = this.bcI.aZZ & ~this.bcI.aZg;
        this.bcI.bbi = this.bcI.aZZ & this.bcI.bbm;
        this.bcI.bbi = this.bcI.bbD ^ this.bcI.bbi;
        this.bcI.bbD = this.bcI.aZZ & this.bcI.bbm;
        this.bcI.bbD = this.bcI.aZg ^ this.bcI.bbD;
        // baR = baZ | bbm is folded into in and baO. The bar chain then computes aZg ^ (aZZ &
        // ~(bbm & ~baZ)), because baR & ~baZ reduces to bbm & ~baZ.
        this.bcI.baR = this.bcI.baZ | this.bcI.bbm;
        this.bcI.in = this.bcI.baR ^ this.bcI.in;
        this.bcI.baO = this.bcI.baR ^ this.bcI.baO;
        this.bcI.bar = this.bcI.baR & ~this.bcI.baZ;
        this.bcI.bar = this.bcI.aZZ & ~this.bcI.bar;
        this.bcI.bar = this.bcI.aZg ^ this.bcI.bar;
        this.bcI.aZg = this.bcI.bbm & this.bcI.aZn;
        this.bcI.baL = this.bcI.aZZ & this.bcI.bbm;
        // baj = bbm & baZ. baE = baj ^ (aZZ & ~baj) reduces to baj | aZZ, and bbs = baZ & ~baj
        // reduces to baZ & ~bbm. Example baZ=1, bbm=1: baj=1, bbs=0, baE=1.
        this.bcI.baj = this.bcI.bbm & this.bcI.baZ;
        this.bcI.baE = this.bcI.aZZ & ~this.bcI.baj;
        this.bcI.baE = this.bcI.baj ^ this.bcI.baE;
        this.bcI.bbs = this.bcI.baZ & ~this.bcI.baj;
        this.bcI.bay = this.bcI.bbs ^ this.bcI.bay;
        this.bcI.baM = this.bcI.aZZ & this.bcI.baj;
        this.bcI.aZu = this.bcI.aZZ & this.bcI.baj;
        this.bcI.aZu = this.bcI.bbm ^ this.bcI.aZu;
        this.bcI.bat = this.bcI.aZs & ~this.bcI.bba;
        this.bcI.bat = this.bcI.baU ^ this.bcI.bat;
        // bcc takes in aZs, then is used in three forms: bcc | aZc gives bam and bbQ, and bcc &
        // ~aZc becomes the new bcc. Two of the resulting terms are ORed with aZk before they merge
        // into bbQ and then into aZX.
        this.bcI.bcc = this.bcI.bcc ^ this.bcI.aZs;
        this.bcI.bam = this.bcI.bcc | this.bcI.aZc;
        this.bcI.bam = this.bcI.bbQ ^ this.bcI.bam;
        this.bcI.bbQ = this.bcI.bcc | this.bcI.aZc;
        this.bcI.bbQ = this.bcI.bat ^ this.bcI.bbQ;
        this.bcI.bbQ = this.bcI.aZk | this.bcI.bbQ;
        this.bcI.bcc = this.bcI.bcc & ~this.bcI.aZc;
        this.bcI.bcc = this.bcI.baq ^ this.bcI.bcc;
        this.bcI.bcc = this.bcI.aZk | this.bcI.bcc;
        this.bcI.bcc = this.bcI.bam ^ this.bcI.bcc;
        this.bcI.bam = this.bcI.aZs & ~this.bcI.baU;
        this.bcI.bam = this.bcI.bba ^ this.bcI.bam;
        this.bcI.bam = this.bcI.bam & ~this.bcI.aZc;
        this.bcI.bam = this.bcI.bbR ^ this.bcI.bam;
        this.bcI.bbQ = this.bcI.bam ^ this.bcI.bbQ;
        this.bcI.bbQ = this.bcI.bbQ & ~this.bcI.aZI;
        this.bcI.bbQ = this.bcI.bcc ^ this.bcI.bbQ;
        // aZX is refreshed. bcc is set to aZX & ~aZP and then stays unchanged for most of the
        // method, until it is XORed into in just before bcc is reassigned to aYV | aZB.
        this.bcI.aZX = this.bcI.bbQ ^ this.bcI.aZX;
        this.bcI.bbQ = this.bcI.aZX | this.bcI.aZz;
        this.bcI.bcc = this.bcI.aZX & ~this.bcI.aZP;
        this.bcI.bam = this.bcI.aZs & ~this.bcI.baU;
        this.bcI.bam = this.bcI.bam & ~this.bcI.aZc;
        this.bcI.bam = this.bcI.baq ^ this.bcI.bam;
        this.bcI.bbF = this.bcI.bam ^ this.bcI.bbF;
        this.bcI.bbB = this.bcI.bbF ^ this.bcI.bbB;
        // aZT is assigned only here. It drives the next block, which mixes it with aYZ, aZv, aZR,
        // baT, bab, bbp and bbH and mostly gates the results with aZD.
        this.bcI.aZT = this.bcI.bbB ^ this.bcI.aZT;
        this.bcI.bbB = this.bcI.aZT | this.bcI.aZv;
        this.bcI.bbB = this.bcI.bbH ^ this.bcI.bbB;
        // bbF must be taken from bbB before bbB is masked by ~aZD in the next step. The two
        // results, aZD & ~bbB and bbB & ~aZD, never share a set bit, and together they are bbB ^
        // aZD.
        this.bcI.bbF = this.bcI.aZD & ~this.bcI.bbB;
        this.bcI.bbB = this.bcI.bbB & ~this.bcI.aZD;
        this.bcI.bam = this.bcI.bbp & ~this.bcI.aZT;
        this.bcI.bam = this.bcI.baV ^ this.bcI.bam;
        this.bcI.bam = this.bcI.bam & ~this.bcI.aZD;
        this.bcI.bam = this.bcI.aZT ^ this.bcI.bam;
        this.bcI.baq = this.bcI.aZT | this.bcI.baT;
        this.bcI.baq = this.bcI.bab ^ this.bcI.baq;
        this.bcI.baq = this.bcI.aZD & this.bcI.baq;
        // aYZ & ~aZT followed by XOR with aYZ reduces to aYZ & aZT. With aYZ=1, aZT=0 the mask is
        // 1 and the XOR gives 0. The same mask is built again for the aZR term because the first
        // result has been folded into bbh by then.
        this.bcI.bbR = this.bcI.aYZ & ~this.bcI.aZT;
        this.bcI.bbR = this.bcI.aYZ ^ this.bcI.bbR;
        this.bcI.bbh = this.bcI.bbR ^ this.bcI.bbh;
        this.bcI.bbR = this.bcI.aYZ & ~this.bcI.aZT;
        this.bcI.bbR = this.bcI.aZR ^ this.bcI.bbR;
        this.bcI.bbq = this.bcI.bbR ^ this.bcI.bbq;
        this.bcI.baq = this.bcI.bbR ^ this.bcI.baq;
        this.bcI.bbR = this.bcI.aZT | this.bcI.aZR;
        this.bcI.bbR = this.bcI.baT ^ this.bcI.bbR;
        this.bcI.bbR = this.bcI.bbR & ~this.bcI.aZD;
        this.bcI.bba = this.bcI.aZT | this.bcI.bab;
        this.bcI.bba = this.bcI.aZR ^ this.bcI.bba;
        this.bcI.bat = this.bcI.aZT | this.bcI.bbp;
        this.bcI.bat = this.bcI.aZR ^ this.bcI.bat;
        this.bcI.bau = this.bcI.bbp & ~this.bcI.aZT;
        this.bcI.bau = this.bcI.aZv ^ this.bcI.bau;
        this.bcI.bau = this.bcI.bau & this.bcI.aZD;
        this.bcI.bcb = this.bcI.bbH & ~this.bcI.aZT;
        this.bcI.bcb = this.bcI.baV ^ this.bcI.bcb;
        this.bcI.bcb = this.bcI.bcb & ~this.bcI.aZD;
        // bab is rewritten in place four times (ORed with aZT, XORed with aZv, masked by ~aZD,
        // XORed with aZT). bbF reads it between the second and third rewrites, so it sees aZv ^
        // (aZT | bab).
        this.bcI.bab = this.bcI.aZT | this.bcI.bab;
        this.bcI.bab = this.bcI.aZv ^ this.bcI.bab;
        this.bcI.bbF = this.bcI.bab ^ this.bcI.bbF;
        this.bcI.bab = this.bcI.bab & ~this.bcI.aZD;
        this.bcI.bab = this.bcI.aZT ^ this.bcI.bab;
        this.bcI.baV = this.bcI.aZT | this.bcI.bbp;
        this.bcI.baV = this.bcI.aZv ^ this.bcI.baV;
        // bbd = aZD & baV must be taken before baV is widened to aZD | baV. Both use the same baV
        // = aZv ^ (aZT | bbp).
        this.bcI.bbd = this.bcI.aZD & this.bcI.baV;
        this.bcI.baV = this.bcI.aZD | this.bcI.baV;
        this.bcI.baV = this.bcI.bba ^ this.bcI.baV;
        this.bcI.baT = this.bcI.aZT | this.bcI.baT;
        this.bcI.baT = this.bcI.bbp ^ this.bcI.baT;
        this.bcI.bbR = this.bcI.baT ^ this.bcI.bbR;
        this.bcI.bbd = this.bcI.baT ^ this.bcI.bbd;
        this.bcI.bbp = this.bcI.bbp & ~this.bcI.aZT;
        this.bcI.bcb = this.bcI.bbp ^ this.bcI.bcb;
        this.bcI.bbZ = this.bcI.bbp ^ this.bcI.bbZ;
        // aZR is narrowed by ~aZT, mixed with bbH, gated by ~aZD and XORed with bax. This has to
        // happen before bax is narrowed by ~aZT, because that narrowed bax feeds bbB instead.
        this.bcI.aZR = this.bcI.aZR & ~this.bcI.aZT;
        this.bcI.aZR = this.bcI.bbH ^ this.bcI.aZR;
        this.bcI.aZR = this.bcI.aZR & ~this.bcI.aZD;
        this.bcI.aZR = this.bcI.bax ^ this.bcI.aZR;
        this.bcI.bax = this.bcI.bax & ~this.bcI.aZT;
        this.bcI.bbB = this.bcI.bax ^ this.bcI.bbB;
        // baU is reused as aZs & baU & ~aZc and folded through bbI, which is ORed with aZI and
        // mixed with aZw, into aZB. aZI still holds its entry value here; it is refreshed later.
        this.bcI.baU = this.bcI.aZs & this.bcI.baU;
        this.bcI.baU = this.bcI.baU & ~this.bcI.aZc;
        this.bcI.bbI = this.bcI.baU ^ this.bcI.bbI;
        this.bcI.bbI = this.bcI.aZI | this.bcI.bbI;
        this.bcI.bbI = this.bcI.aZw ^ this.bcI.bbI;
        // aZB is refreshed and, with aZJ, bbz and bbN, drives the next block. bbI keeps aZl & aZB
        // and baT keeps aZl & ~aZB & aZd for the late aYV block.
        this.bcI.aZB = this.bcI.bbI ^ this.bcI.aZB;
        this.bcI.bbI = this.bcI.aZl & this.bcI.aZB;
        this.bcI.aZw = this.bcI.aZB & ~this.bcI.aZJ;
        this.bcI.baU = this.bcI.bbz & this.bcI.aZw;
        this.bcI.bbP = this.bcI.aZw ^ this.bcI.bbP;
        this.bcI.bax = this.bcI.bbN & this.bcI.bbP;
        this.bcI.bbH = this.bcI.bbN & this.bcI.bbP;
        this.bcI.bbp = this.bcI.bbN & ~this.bcI.bbP;
        this.bcI.bbp = this.bcI.bbP ^ this.bcI.bbp;
        this.bcI.aZw = this.bcI.bbz & this.bcI.aZw;
        this.bcI.baT = this.bcI.aZl & ~this.bcI.aZB;
        this.bcI.baT = this.bcI.baT & this.bcI.aZd;
        // bba = aZB | aZJ is folded into bbc. baK and baH read this bbc before bbc is narrowed by
        // ~bbN, so the order of these three steps matters.
        this.bcI.bba = this.bcI.aZB | this.bcI.aZJ;
        this.bcI.bbc = this.bcI.bba ^ this.bcI.bbc;
        this.bcI.baK = this.bcI.bbN & this.bcI.bbc;
        this.bcI.baH = this.bcI.bbN & ~this.bcI.bbc;
        this.bcI.baH = this.bcI.bbP ^ this.bcI.baH;
        this.bcI.bbc = this.bcI.bbc & ~this.bcI.bbN;
        this.bcI.bbP = this.bcI.bbN & ~this.bcI.bba;
        this.bcI.bbO = this.bcI.bbz & this.bcI.bba;
        this.bcI.bbP = this.bcI.bbO ^ this.bcI.bbP;
        this.bcI.bbO = this.bcI.bba ^ this.bcI.bbz;
        this.bcI.bbO = this.bcI.bbO & ~this.bcI.bbN;
        this.bcI.baJ = this.bcI.bbz & ~this.bcI.bba;
        this.bcI.baJ = this.bcI.aZJ ^ this.bcI.baJ;
        this.bcI.bbH = this.bcI.baJ ^ this.bcI.bbH;
        // With bba = aZB | aZJ, baJ = bba & ~aZJ reduces to aZB & ~aZJ. Example aZB=1, aZJ=0:
        // bba=1 and baJ=1. bav = bbN & ~aYW has to come before aYW is replaced by bbN & aYW.
        this.bcI.baJ = this.bcI.bba & ~this.bcI.aZJ;
        this.bcI.aYW = this.bcI.baJ ^ this.bcI.bbz;
        this.bcI.bav = this.bcI.bbN & ~this.bcI.aYW;
        this.bcI.aYW = this.bcI.bbN & this.bcI.aYW;
        this.bcI.baU = this.bcI.baJ ^ this.bcI.baU;
        this.bcI.bbc = this.bcI.baU ^ this.bcI.bbc;
        this.bcI.aZi = this.bcI.baU ^ this.bcI.aZi;
        this.bcI.baJ = this.bcI.aZl & ~this.bcI.aZB;
        this.bcI.baJ = this.bcI.aZB ^ this.bcI.baJ;
        this.bcI.baJ = this.bcI.aZd & ~this.bcI.baJ;
        this.bcI.baD = this.bcI.aZl & this.bcI.aZB;
        this.bcI.bce = this.bcI.aZJ & this.bcI.aZB;
        this.bcI.bce = this.bcI.bbz & this.bcI.bce;
        // bcf = aZB ^ aZJ. bbz & ~bcf is computed three times, into bcg, baX and bba, because each
        // copy is then combined with a different term.
        this.bcI.bcf = this.bcI.aZB ^ this.bcI.aZJ;
        this.bcI.bcg = this.bcI.bbz & ~this.bcI.bcf;
        this.bcI.bah = this.bcI.bcf ^ this.bcI.bah;
        this.bcI.bah = this.bcI.bah ^ this.bcI.bbN;
        this.bcI.baX = this.bcI.bcf ^ this.bcI.baX;
        this.bcI.bax = this.bcI.baX ^ this.bcI.bax;
        this.bcI.baX = this.bcI.bbz & ~this.bcI.bcf;
        this.bcI.baX = this.bcI.bba ^ this.bcI.baX;
        this.bcI.baX = this.bcI.bbN & this.bcI.baX;
        this.bcI.bba = this.bcI.bbz & ~this.bcI.bcf;
        this.bcI.bba = this.bcI.bcf ^ this.bcI.bba;
        this.bcI.bav = this.bcI.bba ^ this.bcI.bav;
        this.bcI.bba = this.bcI.aZJ & ~this.bcI.aZB;
        this.bcI.bcg = this.bcI.bba ^ this.bcI.bcg;
        this.bcI.baX = this.bcI.bcg ^ this.bcI.baX;
        this.bcI.aZw = this.bcI.bba ^ this.bcI.aZw;
        this.bcI.bbO = this.bcI.aZw ^ this.bcI.bbO;
        this.bcI.aYW = this.bcI.aZw ^ this.bcI.aYW;
        this.bcI.baK = this.bcI.aZw ^ this.bcI.baK;
        this.bcI.aZw = this.bcI.bbz & ~this.bcI.aZB;
        this.bcI.aZw = this.bcI.bbN & ~this.bcI.aZw;
        this.bcI.aZw = this.bcI.bce ^ this.bcI.aZw;
        this.bcI.bce = this.bcI.aZd & ~this.bcI.aZB;
        // bba = aZV & ~(bad & ~aZb) and bad = baA ^ (aZb & bad). bad must be read for bba before
        // it is overwritten. aZb here is the masked form aZb & ~aZN built earlier.
        this.bcI.bba = this.bcI.bad & ~this.bcI.aZb;
        this.bcI.bba = this.bcI.aZV & ~this.bcI.bba;
        this.bcI.bad = this.bcI.aZb & this.bcI.bad;
        this.bcI.bad = this.bcI.baA ^ this.bcI.bad;
        this.bcI.bba = this.bcI.bad ^ this.bcI.bba;
        this.bcI.baP = this.bcI.bba ^ this.bcI.baP;
        // aYY is assigned only here, so every later read sees this value. It is then combined with
        // aZS, bby, baN, aZK, baa and bbS, and the results mostly accumulate into aZF, baW, aZj
        // and aYV.
        this.bcI.aYY = this.bcI.baP ^ this.bcI.aYY;
        this.bcI.bbL = this.bcI.bbL & ~this.bcI.aYY;
        this.bcI.bbL = this.bcI.aZE ^ this.bcI.bbL;
        this.bcI.bbL = this.bcI.bbS & ~this.bcI.bbL;
        this.bcI.aZE = this.bcI.bbG & ~this.bcI.aYY;
        this.bcI.aZE = this.bcI.aZo ^ this.bcI.aZE;
        this.bcI.aZE = this.bcI.aZE & this.bcI.bbS;
        this.bcI.baP = this.bcI.aZS & this.bcI.aYY;
        this.bcI.baP = this.bcI.baP & ~this.bcI.baN;
        this.bcI.bba = this.bcI.bby & this.bcI.aYY;
        this.bcI.bad = this.bcI.aZS & this.bcI.bba;
        this.bcI.bad = this.bcI.bad & ~this.bcI.baN;
        this.bcI.bba = this.bcI.aZS & this.bcI.bba;
        this.bcI.bbA = this.bcI.aYY | this.bcI.bbA;
        this.bcI.bbA = this.bcI.bbn ^ this.bcI.bbA;
        this.bcI.aZm = this.bcI.aYY | this.bcI.aZm;
        this.bcI.aZm = this.bcI.bbx ^ this.bcI.aZm;
        this.bcI.baz = this.bcI.baz & ~this.bcI.aYY;
        this.bcI.baz = this.bcI.bal ^ this.bcI.baz;
        this.bcI.baz = this.bcI.bbS & ~this.bcI.baz;
        this.bcI.baz = this.bcI.bbA ^ this.bcI.baz;
        // bbA = bby & ~aYY and then aYY | bbA, which reduces to aYY | bby. bbn and the next bbA
        // both get aZS & (aYY | bby), and bbA finally becomes aYY ^ that.
        this.bcI.bbA = this.bcI.bby & ~this.bcI.aYY;
        this.bcI.bal = this.bcI.aZS & this.bcI.bbA;
        this.bcI.bbx = this.bcI.aZS & this.bcI.bbA;
        this.bcI.bba = this.bcI.bbA ^ this.bcI.bba;
        this.bcI.bba = this.bcI.bba & ~this.bcI.baN;
        this.bcI.bbA = this.bcI.aYY | this.bcI.bbA;
        this.bcI.bbn = this.bcI.aZS & this.bcI.bbA;
        this.bcI.bbA = this.bcI.aZS & this.bcI.bbA;
        this.bcI.bbA = this.bcI.aYY ^ this.bcI.bbA;
        this.bcI.baP = this.bcI.bbA ^ this.bcI.baP;
        // bbA is reused as aYY & ~bby. aZV = aYY & ~bbA then reduces to aYY & bby. Example aYY=1,
        // bby=1: bbA=0, aZV=1. Also bcf = bbA ^ (aZS & ~bbA) reduces to bbA | aZS.
        this.bcI.bbA = this.bcI.aYY & ~this.bcI.bby;
        this.bcI.bal = this.bcI.bbA ^ this.bcI.bal;
        this.bcI.bal = this.bcI.baN & this.bcI.bal;
        this.bcI.bal = this.bcI.aYY ^ this.bcI.bal;
        this.bcI.bal = this.bcI.aZK & this.bcI.bal;
        this.bcI.baA = this.bcI.aZS & ~this.bcI.bbA;
        this.bcI.aZb = this.bcI.bbA & ~this.bcI.baN;
        this.bcI.aZV = this.bcI.aYY & ~this.bcI.bbA;
        this.bcI.bcg = this.bcI.aZS & ~this.bcI.aZV;
        this.bcI.bcf = this.bcI.aZS & ~this.bcI.bbA;
        this.bcI.bcf = this.bcI.bbA ^ this.bcI.bcf;
        this.bcI.bch = this.bcI.baN & ~this.bcI.bcf;
        this.bcI.bch = this.bcI.bcf ^ this.bcI.bch;
        this.bcI.bch = this.bcI.aZK & this.bcI.bch;
        this.bcI.aZb = this.bcI.bcf ^ this.bcI.aZb;
        this.bcI.bai = this.bcI.bbA ^ this.bcI.bai;
        this.bcI.bai = this.bcI.aZK & ~this.bcI.bai;
        this.bcI.bai = this.bcI.aZb ^ this.bcI.bai;
        this.bcI.bai = this.bcI.baa & ~this.bcI.bai;
        // aZb is reused as bby | aYY. bbA = aZb | baN must read it before aZb becomes bby ^ (aZS &
        // ~aZb).
        this.bcI.aZb = this.bcI.bby | this.bcI.aYY;
        this.bcI.bbA = this.bcI.aZb | this.bcI.baN;
        this.bcI.aZb = this.bcI.aZS & ~this.bcI.aZb;
        this.bcI.aZb = this.bcI.bby ^ this.bcI.aZb;
        this.bcI.bcf = this.bcI.aZb & ~this.bcI.baN;
        this.bcI.bcf = this.bcI.bby ^ this.bcI.bcf;
        this.bcI.bcf = this.bcI.aZK & ~this.bcI.bcf;
        this.bcI.bci = this.bcI.aZS & this.bcI.aYY;
        this.bcI.bci = this.bcI.aZV ^ this.bcI.bci;
        // aZV = bci ^ baN must be taken before bci is widened by OR with baN.
        this.bcI.aZV = this.bcI.bci ^ this.bcI.baN;
        this.bcI.bci = this.bcI.bci | this.bcI.baN;
        this.bcI.bcj = this.bcI.aZS & this.bcI.aYY;
        this.bcI.bcj = this.bcI.bby ^ this.bcI.bcj;
        this.bcI.bbA = this.bcI.bcj ^ this.bcI.bbA;
        this.bcI.bbA = this.bcI.aZK & ~this.bcI.bbA;
        // bac = bbJ ^ (bac & ~aYY) reads the old bbJ, which is replaced by bby ^ aYY in the very
        // next step.
        this.bcI.bac = this.bcI.bac & ~this.bcI.aYY;
        this.bcI.bac = this.bcI.bbJ ^ this.bcI.bac;
        this.bcI.bbJ = this.bcI.bby ^ this.bcI.aYY;
        this.bcI.bcj = this.bcI.aZS & ~this.bcI.bbJ;
        this.bcI.bcj = this.bcI.baN & this.bcI.bcj;
        this.bcI.bcj = this.bcI.aYY ^ this.bcI.bcj;
        this.bcI.bcj = this.bcI.aZK & ~this.bcI.bcj;
        this.bcI.bcj = this.bcI.aZV ^ this.bcI.bcj;
        this.bcI.aZV = this.bcI.bbJ & ~this.bcI.baN;
        this.bcI.aZV = this.bcI.aZb ^ this.bcI.aZV;
        this.bcI.aZV = this.bcI.aZK & this.bcI.aZV;
        this.bcI.aZV = this.bcI.bad ^ this.bcI.aZV;
        this.bcI.aZV = this.bcI.baa & ~this.bcI.aZV;
        this.bcI.bcg = this.bcI.bbJ ^ this.bcI.bcg;
        this.bcI.bci = this.bcI.bcg ^ this.bcI.bci;
        this.bcI.bal = this.bcI.bci ^ this.bcI.bal;
        this.bcI.baA = this.bcI.bbJ ^ this.bcI.baA;
        this.bcI.bbA = this.bcI.baA ^ this.bcI.bbA;
        this.bcI.bbA = this.bcI.bbA & this.bcI.baa;
        this.bcI.bbA = this.bcI.bcj ^ this.bcI.bbA;
        // aZF is refreshed. Most terms prepared from bbm are now ORed or masked with aZF, and many
        // are gated by bbw or aZh before they merge into bbf, baR, baF, aZg and bbV.
        this.bcI.aZF = this.bcI.bbA ^ this.bcI.aZF;
        this.bcI.bbf = this.bcI.aZF | this.bcI.bbf;
        this.bcI.bbf = this.bcI.bbk ^ this.bcI.bbf;
        this.bcI.bbf = this.bcI.bbw & this.bcI.bbf;
        this.bcI.baM = this.bcI.aZF | this.bcI.baM;
        this.bcI.baM = this.bcI.baF ^ this.bcI.baM;
        this.bcI.baF = this.bcI.aZF | this.bcI.bbV;
        this.bcI.baF = this.bcI.aZu ^ this.bcI.baF;
        this.bcI.baF = this.bcI.bbw & ~this.bcI.baF;
        this.bcI.bbs = this.bcI.aZF | this.bcI.bbs;
        this.bcI.bbs = this.bcI.bay ^ this.bcI.bbs;
        this.bcI.baR = this.bcI.aZF | this.bcI.baR;
        this.bcI.baR = this.bcI.bbk ^ this.bcI.baR;
        this.bcI.baR = this.bcI.bbw & ~this.bcI.baR;
        this.bcI.baR = this.bcI.bbs ^ this.bcI.baR;
        this.bcI.bbs = this.bcI.bbD & ~this.bcI.aZF;
        this.bcI.bbs = this.bcI.bar ^ this.bcI.bbs;
        this.bcI.baF = this.bcI.bbs ^ this.bcI.baF;
        this.bcI.bbr = this.bcI.bbr & ~this.bcI.aZF;
        this.bcI.bbr = this.bcI.aZn ^ this.bcI.bbr;
        this.bcI.bbr = this.bcI.bbm | this.bcI.bbr;
        this.bcI.bbs = this.bcI.aZF | this.bcI.aZn;
        this.bcI.bbs = this.bcI.aZp ^ this.bcI.bbs;
        this.bcI.bbs = this.bcI.bbm & this.bcI.bbs;
        this.bcI.bay = this.bcI.aZF | this.bcI.bay;
        this.bcI.bay = this.bcI.baE ^ this.bcI.bay;
        this.bcI.bay = this.bcI.bbw & this.bcI.bay;
        this.bcI.baE = this.bcI.bbe & ~this.bcI.aZF;
        this.bcI.baE = this.bcI.aZn ^ this.bcI.baE;
        this.bcI.bbK = this.bcI.aZF | this.bcI.bbK;
        this.bcI.bbK = this.bcI.bbV ^ this.bcI.bbK;
        // bbj = aZp ^ (aZF | bbj) is folded into aZg at once and read again later when aZn is
        // rebuilt, so it must not be overwritten in between.
        this.bcI.bbj = this.bcI.aZF | this.bcI.bbj;
        this.bcI.bbj = this.bcI.aZp ^ this.bcI.bbj;
        this.bcI.aZg = this.bcI.bbj ^ this.bcI.aZg;
        this.bcI.aZg = this.bcI.aZh & ~this.bcI.aZg;
        this.bcI.bbV = this.bcI.aZF | this.bcI.bbE;
        this.bcI.bbV = this.bcI.bbT ^ this.bcI.bbV;
        this.bcI.bap = this.bcI.bbV ^ this.bcI.bap;
        this.bcI.bap = this.bcI.aZh & ~this.bcI.bap;
        this.bcI.aZx = this.bcI.bbV ^ this.bcI.aZx;
        this.bcI.bbV = this.bcI.baO ^ this.bcI.aZF;
        this.bcI.bbV = this.bcI.bbw & ~this.bcI.bbV;
        this.bcI.bbV = this.bcI.baO ^ this.bcI.bbV;
        this.bcI.baO = this.bcI.aZF | this.bcI.aZn;
        this.bcI.baO = this.bcI.aYZ ^ this.bcI.baO;
        this.bcI.bbT = this.bcI.baO & ~this.bcI.bbm;
        this.bcI.bbT = this.bcI.aYZ ^ this.bcI.bbT;
        this.bcI.bbT = this.bcI.aZh & this.bcI.bbT;
        this.bcI.bbr = this.bcI.baO ^ this.bcI.bbr;
        this.bcI.bap = this.bcI.bbr ^ this.bcI.bap;
        // bbr = bap & bbo is taken before bap is widened to bbo | bap. In the same way, bbe = bbo
        // | aZg is taken before aZg is narrowed by bbo.
        this.bcI.bbr = this.bcI.bap & this.bcI.bbo;
        this.bcI.bap = this.bcI.bbo | this.bcI.bap;
        this.bcI.baL = this.bcI.baL & this.bcI.aZF;
        this.bcI.baL = this.bcI.bbw & ~this.bcI.baL;
        this.bcI.baL = this.bcI.baM ^ this.bcI.baL;
        this.bcI.bbe = this.bcI.bbe & ~this.bcI.aZF;
        this.bcI.bbe = this.bcI.bbE ^ this.bcI.bbe;
        this.bcI.bbe = this.bcI.bbm | this.bcI.bbe;
        this.bcI.bbe = this.bcI.baE ^ this.bcI.bbe;
        this.bcI.aZg = this.bcI.bbe ^ this.bcI.aZg;
        this.bcI.bbe = this.bcI.bbo | this.bcI.aZg;
        this.bcI.aZg = this.bcI.aZg & this.bcI.bbo;
        // baE = aZn ^ (aZF | aZn) reduces to aZF & ~aZn. Example aZF=1, aZn=0: baE=1. aZn is then
        // overwritten with bbj ^ (baE | bbm), so every earlier read of aZn in the method sees its
        // entry value.
        this.bcI.baE = this.bcI.aZF | this.bcI.aZn;
        this.bcI.baE = this.bcI.aZn ^ this.bcI.baE;
        this.bcI.aZn = this.bcI.baE | this.bcI.bbm;
        this.bcI.aZn = this.bcI.bbj ^ this.bcI.aZn;
        this.bcI.bbT = this.bcI.aZn ^ this.bcI.bbT;
        this.bcI.bbr = this.bcI.bbT ^ this.bcI.bbr;
        // aZW, bag and bas each take in a finished term by XOR. bag was read at the start of the
        // method, and those reads saw its entry value.
        this.bcI.aZW = this.bcI.bbr ^ this.bcI.aZW;
        this.bcI.bap = this.bcI.bbT ^ this.bcI.bap;
        this.bcI.bag = this.bcI.bap ^ this.bcI.bag;
        this.bcI.bbs = this.bcI.baE ^ this.bcI.bbs;
        this.bcI.bbs = this.bcI.aZh & ~this.bcI.bbs;
        this.bcI.bbs = this.bcI.aZx ^ this.bcI.bbs;
        this.bcI.bbe = this.bcI.bbs ^ this.bcI.bbe;
        this.bcI.bas = this.bcI.bbe ^ this.bcI.bas;
        this.bcI.aZg = this.bcI.bbs ^ this.bcI.aZg;
        this.bcI.aZg = this.bcI.aZg ^ this.bcI.aZS;
        this.bcI.baj = this.bcI.aZF & ~this.bcI.baj;
        this.bcI.baj = this.bcI.bbD ^ this.bcI.baj;
        this.bcI.bbf = this.bcI.baj ^ this.bcI.bbf;
        this.bcI.bbi = this.bcI.bbi & ~this.bcI.aZF;
        this.bcI.bbi = this.bcI.in ^ this.bcI.bbi;
        this.bcI.bbi = this.bcI.bbw & ~this.bcI.bbi;
        this.bcI.bbD = this.bcI.aZF | this.bcI.bbD;
        this.bcI.bbD = this.bcI.aZZ ^ this.bcI.bbD;
        this.bcI.bay = this.bcI.bbD ^ this.bcI.bay;
        this.bcI.bbM = this.bcI.bbM & ~this.bcI.aZF;
        this.bcI.bbM = this.bcI.bbw & ~this.bcI.bbM;
        this.bcI.bbM = this.bcI.bbK ^ this.bcI.bbM;
        this.bcI.bbn = this.bcI.bbJ ^ this.bcI.bbn;
        this.bcI.bba = this.bcI.bbn ^ this.bcI.bba;
        this.bcI.bcf = this.bcI.bba ^ this.bcI.bcf;
        this.bcI.aZV = this.bcI.bcf ^ this.bcI.aZV;
        // baW is refreshed and, with aZf, aYX, aZD and aZv, drives the next block. in = aZD | baW
        // is later narrowed by ~baW, which reduces it to aZD & ~baW.
        this.bcI.baW = this.bcI.aZV ^ this.bcI.baW;
        this.bcI.bao = this.bcI.baW ^ this.bcI.bao;
        this.bcI.bao = this.bcI.bao & ~this.bcI.aYX;
        this.bcI.aZV = this.bcI.aZf & ~this.bcI.baW;
        this.bcI.aZV = this.bcI.baW ^ this.bcI.aZV;
        this.bcI.aZV = this.bcI.aZv & this.bcI.aZV;
        this.bcI.bcf = this.bcI.aZf & ~this.bcI.baW;
        this.bcI.bba = this.bcI.aZD ^ this.bcI.baW;
        this.bcI.bbn = this.bcI.aZf & ~this.bcI.bba;
        this.bcI.bbK = this.bcI.aZf & this.bcI.baW;
        this.bcI.bbD = this.bcI.aZv & ~this.bcI.baW;
        this.bcI.in = this.bcI.aZD | this.bcI.baW;
        this.bcI.bao = this.bcI.in ^ this.bcI.bao;
        this.bcI.bao = this.bcI.aZv & this.bcI.bao;
        this.bcI.baj = this.bcI.in & ~this.bcI.aYX;
        this.bcI.bbs = this.bcI.in ^ this.bcI.aZf;
        this.bcI.bbe = this.bcI.aZf & this.bcI.in;
        this.bcI.bbn = this.bcI.in ^ this.bcI.bbn;
        this.bcI.bbn = this.bcI.aYX & ~this.bcI.bbn;
        this.bcI.aZx = this.bcI.aZf & this.bcI.in;
        this.bcI.aZx = this.bcI.baW ^ this.bcI.aZx;
        this.bcI.aZx = this.bcI.aYX | this.bcI.aZx;
        this.bcI.aZx = this.bcI.bbs ^ this.bcI.aZx;
        this.bcI.bbs = this.bcI.aZf & ~this.bcI.in;
        this.bcI.bbs = this.bcI.bbs & ~this.bcI.aYX;
        this.bcI.in = this.bcI.in & ~this.bcI.baW;
        this.bcI.bcf = this.bcI.in ^ this.bcI.bcf;
        this.bcI.baE = this.bcI.aYX | this.bcI.bcf;
        this.bcI.aZM = this.bcI.bcf ^ this.bcI.aZM;
        this.bcI.aZM = this.bcI.aZv & this.bcI.aZM;
        // bcf = baW & aZD is used as is by the bbW, bbe and ban terms. It then becomes bcf ^ aZf
        // for the bap, aZx and baj terms, so terms built before and after that XOR see different
        // bcf values.
        this.bcI.bcf = this.bcI.baW & this.bcI.aZD;
        this.bcI.bbW = this.bcI.bcf ^ this.bcI.bbW;
        this.bcI.bbW = this.bcI.bbW & ~this.bcI.aYX;
        this.bcI.bbW = this.bcI.in ^ this.bcI.bbW;
        this.bcI.bbe = this.bcI.bcf ^ this.bcI.bbe;
        this.bcI.in = this.bcI.aYX | this.bcI.bbe;
        this.bcI.ban = this.bcI.bcf ^ this.bcI.ban;
        this.bcI.bap = this.bcI.ban & ~this.bcI.aYX;
        this.bcI.bbT = this.bcI.aYX | this.bcI.ban;
        this.bcI.bbT = this.bcI.aZv & ~this.bcI.bbT;
        this.bcI.bbT = this.bcI.bbW ^ this.bcI.bbT;
        this.bcI.bbT = this.bcI.bbz & ~this.bcI.bbT;
        this.bcI.bbW = this.bcI.ban & ~this.bcI.aYX;
        this.bcI.bbW = this.bcI.bcf ^ this.bcI.bbW;
        this.bcI.ban = this.bcI.ban & ~this.bcI.aYX;
        this.bcI.ban = this.bcI.bbe ^ this.bcI.ban;
        this.bcI.ban = this.bcI.aZv & this.bcI.ban;
        this.bcI.ban = this.bcI.bbn ^ this.bcI.ban;
        this.bcI.ban = this.bcI.bbz & ~this.bcI.ban;
        this.bcI.bbn = this.bcI.aZf & this.bcI.bcf;
        this.bcI.bbn = this.bcI.bcf ^ this.bcI.bbn;
        this.bcI.bbK = this.bcI.bcf ^ this.bcI.bbK;
        this.bcI.baE = this.bcI.bbK ^ this.bcI.baE;
        this.bcI.bbD = this.bcI.baE ^ this.bcI.bbD;
        this.bcI.ban = this.bcI.bbD ^ this.bcI.ban;
        // aZI is refreshed here. Earlier reads of aZI in the method (the bbB, bay, bbQ and bbI
        // gates) saw its entry value; the aZc and aZQ combinations below see this new one.
        this.bcI.aZI = this.bcI.ban ^ this.bcI.aZI;
        this.bcI.bcf = this.bcI.bcf ^ this.bcI.aZf;
        this.bcI.bap = this.bcI.bcf ^ this.bcI.bap;
        this.bcI.bap = this.bcI.aZv & ~this.bcI.bap;
        this.bcI.bap = this.bcI.aZx ^ this.bcI.bap;
        this.bcI.aZx = this.bcI.bcf & ~this.bcI.aYX;
        this.bcI.aZx = this.bcI.bbn ^ this.bcI.aZx;
        this.bcI.aZx = this.bcI.aZv & this.bcI.aZx;
        this.bcI.aZx = this.bcI.bbW ^ this.bcI.aZx;
        this.bcI.aZx = this.bcI.bbz & ~this.bcI.aZx;
        this.bcI.aZx = this.bcI.bap ^ this.bcI.aZx;
        // bby is refreshed here. Earlier reads, such as in the first chain and the aYY block, saw
        // its entry value; the bbZ and bbg combinations below use the new one.
        this.bcI.bby = this.bcI.aZx ^ this.bcI.bby;
        this.bcI.baj = this.bcI.bcf ^ this.bcI.baj;
        this.bcI.bao = this.bcI.baj ^ this.bcI.bao;
        this.bcI.bbT = this.bcI.bao ^ this.bcI.bbT;
        this.bcI.aZO = this.bcI.bbT ^ this.bcI.aZO;
        this.bcI.bbT = this.bcI.baW & ~this.bcI.aZD;
        this.bcI.bao = this.bcI.aZf & this.bcI.bbT;
        this.bcI.bao = this.bcI.aZD ^ this.bcI.bao;
        this.bcI.bbs = this.bcI.bao ^ this.bcI.bbs;
        this.bcI.aZM = this.bcI.bbs ^ this.bcI.aZM;
        this.bcI.aZM = this.bcI.bbz & this.bcI.aZM;
        this.bcI.bbT = this.bcI.aZf & this.bcI.bbT;
        this.bcI.bbT = this.bcI.bba ^ this.bcI.bbT;
        this.bcI.in = this.bcI.bbT ^ this.bcI.in;
        this.bcI.aZV = this.bcI.in ^ this.bcI.aZV;
        this.bcI.aZM = this.bcI.aZV ^ this.bcI.aZM;
        this.bcI.aZC = this.bcI.aZM ^ this.bcI.aZC;
        // aZS, read as an input many times above, becomes bbJ ^ aZS ^ baN and is folded into bch
        // and bai, which refresh aZj. baY then becomes aZZ ^ (baY & ~aZj).
        this.bcI.aZS = this.bcI.bbJ ^ this.bcI.aZS;
        this.bcI.aZS = this.bcI.aZS ^ this.bcI.baN;
        this.bcI.bch = this.bcI.aZS ^ this.bcI.bch;
        this.bcI.bai = this.bcI.bch ^ this.bcI.bai;
        this.bcI.aZj = this.bcI.bai ^ this.bcI.aZj;
        this.bcI.baY = this.bcI.baY & ~this.bcI.aZj;
        this.bcI.baY = this.bcI.aZZ ^ this.bcI.baY;
        this.bcI.bai = this.bcI.aYY | this.bcI.baw;
        this.bcI.bai = this.bcI.bbu ^ this.bcI.bai;
        this.bcI.bai = this.bcI.bbS & ~this.bcI.bai;
        this.bcI.bai = this.bcI.aZm ^ this.bcI.bai;
        this.bcI.bai = this.bcI.bai & ~this.bcI.bbt;
        this.bcI.baw = this.bcI.aYY & ~this.bcI.baw;
        this.bcI.bbY = this.bcI.bbY & ~this.bcI.aYY;
        this.bcI.bbY = this.bcI.bbS & ~this.bcI.bbY;
        this.bcI.bbY = this.bcI.bac ^ this.bcI.bbY;
        this.bcI.bac = this.bcI.aYY & ~this.bcI.bbU;
        this.bcI.bac = this.bcI.bbG ^ this.bcI.bac;
        this.bcI.bac = this.bcI.bbS & ~this.bcI.bac;
        this.bcI.bcd = this.bcI.bcd & ~this.bcI.aYY;
        this.bcI.bbL = this.bcI.bcd ^ this.bcI.bbL;
        this.bcI.bbL = this.bcI.bbt | this.bcI.bbL;
        this.bcI.bbb = this.bcI.aYY | this.bcI.bbb;
        this.bcI.bbb = this.bcI.baI ^ this.bcI.bbb;
        this.bcI.bbC = this.bcI.bbb ^ this.bcI.bbC;
        this.bcI.bai = this.bcI.bbC ^ this.bcI.bai;
        // aZL is refreshed and is used as a mask for bbq, bbR, aZR, bbb, bbh, bau, bbZ and bam.
        // These feed aZc, aZq and aZQ.
        this.bcI.aZL = this.bcI.bai ^ this.bcI.aZL;
        this.bcI.bbq = this.bcI.bbq & ~this.bcI.aZL;
        this.bcI.bbq = this.bcI.bbB ^ this.bcI.bbq;
        this.bcI.bbq = this.bcI.bbo | this.bcI.bbq;
        this.bcI.bbR = this.bcI.bbR & ~this.bcI.aZL;
        this.bcI.bbR = this.bcI.bbF ^ this.bcI.bbR;
        this.bcI.aZR = this.bcI.aZL | this.bcI.aZR;
        this.bcI.aZR = this.bcI.baq ^ this.bcI.aZR;
        this.bcI.bbq = this.bcI.aZR ^ this.bcI.bbq;
        this.bcI.aZc = this.bcI.bbq ^ this.bcI.aZc;
        // Pairings of aZc and aZI: bbq = aZc | aZI, aZR = bbq & ~aZI, which reduces to aZc & ~aZI,
        // the same as baq; bbF = aZc & aZI; bbB = aZI & ~bbF, which equals aZI & ~aZc, the same as
        // bai; and bbC = aZc ^ aZI.
        this.bcI.bbq = this.bcI.aZc | this.bcI.aZI;
        this.bcI.aZR = this.bcI.bbq & ~this.bcI.aZI;
        this.bcI.baq = this.bcI.aZc & ~this.bcI.aZI;
        this.bcI.bbF = this.bcI.aZc & this.bcI.aZI;
        this.bcI.bbB = this.bcI.aZI & ~this.bcI.bbF;
        this.bcI.bai = this.bcI.aZI & ~this.bcI.aZc;
        this.bcI.bbC = this.bcI.aZc ^ this.bcI.aZI;
        this.bcI.bbb = this.bcI.aZL | this.bcI.bat;
        this.bcI.bbb = this.bcI.bat ^ this.bcI.bbb;
        this.bcI.bbb = this.bcI.bbo | this.bcI.bbb;
        this.bcI.bbb = this.bcI.bbR ^ this.bcI.bbb;
        this.bcI.aZq = this.bcI.bbb ^ this.bcI.aZq;
        this.bcI.bbh = this.bcI.bbh & ~this.bcI.aZL;
        this.bcI.bbh = this.bcI.bab ^ this.bcI.bbh;
        this.bcI.bbh = this.bcI.bbo | this.bcI.bbh;
        this.bcI.bau = this.bcI.aZL | this.bcI.bau;
        this.bcI.bau = this.bcI.bbd ^ this.bcI.bau;
        this.bcI.bbZ = this.bcI.aZL | this.bcI.bbZ;
        this.bcI.bbZ = this.bcI.bcb ^ this.bcI.bbZ;
        this.bcI.bbZ = this.bcI.bbZ & ~this.bcI.bbo;
        this.bcI.bbZ = this.bcI.bau ^ this.bcI.bbZ;
        this.bcI.bbZ = this.bcI.bbZ ^ this.bcI.baa;
        this.bcI.bau = this.bcI.bbZ & this.bcI.aZg;
        this.bcI.bcb = this.bcI.aZg ^ this.bcI.bbZ;
        this.bcI.bcb = this.bcI.bby & ~this.bcI.bcb;
        this.bcI.bam = this.bcI.bam & ~this.bcI.aZL;
        this.bcI.bam = this.bcI.baV ^ this.bcI.bam;
        this.bcI.bbh = this.bcI.bam ^ this.bcI.bbh;
        this.bcI.aZQ = this.bcI.bbh ^ this.bcI.aZQ;
        // bbh = aZQ & ~aZI. bam = aZI ^ (aZQ & ~aZI) reduces to aZI | aZQ, and baV = aZQ & aZI.
        // Example aZQ=1, aZI=0: bbh=1, bam=1, baV=0.
        this.bcI.bbh = this.bcI.aZQ & ~this.bcI.aZI;
        this.bcI.bam = this.bcI.aZQ & ~this.bcI.aZI;
        this.bcI.bam = this.bcI.aZI ^ this.bcI.bam;
        this.bcI.baV = this.bcI.aZQ & this.bcI.aZI;
        this.bcI.bbX = this.bcI.aYY | this.bcI.bbX;
        this.bcI.bbX = this.bcI.bbU ^ this.bcI.bbX;
        this.bcI.aZE = this.bcI.bbX ^ this.bcI.aZE;
        this.bcI.bbL = this.bcI.aZE ^ this.bcI.bbL;
        // aZH is refreshed and drives a block of masks with aZz, aZP, aZX, aZZ, bbw, aZj and aZr
        // that refreshes aZy, aZY and aZU.
        this.bcI.aZH = this.bcI.bbL ^ this.bcI.aZH;
        this.bcI.bbL = this.bcI.aZz & ~this.bcI.aZH;
        this.bcI.bbL = this.bcI.aZX | this.bcI.bbL;
        this.bcI.aZE = this.bcI.aZz & this.bcI.aZH;
        this.bcI.bbv = this.bcI.aZH ^ this.bcI.bbv;
        this.bcI.bbv = this.bcI.aZX & this.bcI.bbv;
        this.bcI.bbX = this.bcI.aZH ^ this.bcI.bbw;
        this.bcI.bbX = this.bcI.bbX ^ this.bcI.aZj;
        this.bcI.bbU = this.bcI.aZZ ^ this.bcI.aZH;
        this.bcI.bbd = this.bcI.bbw & ~this.bcI.bbU;
        this.bcI.bbU = this.bcI.bbU ^ this.bcI.bbw;
        this.bcI.bab = this.bcI.bbw & ~this.bcI.aZH;
        this.bcI.bab = this.bcI.aZH ^ this.bcI.bab;
        this.bcI.bbb = this.bcI.aZj & this.bcI.aZH;
        this.bcI.bbR = this.bcI.aZP | this.bcI.aZH;
        this.bcI.bat = this.bcI.aZz & ~this.bcI.bbR;
        this.bcI.bcd = this.bcI.aZz & ~this.bcI.bbR;
        this.bcI.bbG = this.bcI.bbw & ~this.bcI.aZH;
        this.bcI.aZm = this.bcI.aZZ & ~this.bcI.aZH;
        this.bcI.bbu = this.bcI.bbw & this.bcI.aZm;
        this.bcI.bbu = this.bcI.aZj | this.bcI.bbu;
        this.bcI.bch = this.bcI.bbw & ~this.bcI.aZm;
        this.bcI.aZS = this.bcI.bbw & this.bcI.aZm;
        this.bcI.aZS = this.bcI.aZm ^ this.bcI.aZS;
        this.bcI.aZS = this.bcI.aZj & this.bcI.aZS;
        this.bcI.aZS = this.bcI.aZz | this.bcI.aZS;
        // aZm = aZH | (aZZ & ~aZH) reduces to aZH | aZZ. Likewise aZM = aZH ^ (aZz & aZP & aZH)
        // reduces to aZH & ~(aZz & aZP).
        this.bcI.aZm = this.bcI.aZH | this.bcI.aZm;
        this.bcI.bbJ = this.bcI.aZm ^ this.bcI.bbw;
        this.bcI.bbJ = this.bcI.aZj & this.bcI.bbJ;
        this.bcI.bbd = this.bcI.aZm ^ this.bcI.bbd;
        this.bcI.aZm = this.bcI.aZz & this.bcI.aZH;
        this.bcI.aZm = this.bcI.bbR ^ this.bcI.aZm;
        this.bcI.aZM = this.bcI.aZP & this.bcI.aZH;
        this.bcI.aZM = this.bcI.aZz & this.bcI.aZM;
        this.bcI.aZM = this.bcI.aZH ^ this.bcI.aZM;
        this.bcI.aZV = this.bcI.aZP ^ this.bcI.aZH;
        this.bcI.in = this.bcI.aZz & this.bcI.aZV;
        this.bcI.in = this.bcI.aZH ^ this.bcI.in;
        this.bcI.bbT = this.bcI.aZX & ~this.bcI.in;
        this.bcI.in = this.bcI.aZX | this.bcI.in;
        this.bcI.bba = this.bcI.aZz & ~this.bcI.aZV;
        this.bcI.bbs = this.bcI.bba & ~this.bcI.aZX;
        this.bcI.bba = this.bcI.bba & ~this.bcI.aZX;
        this.bcI.bba = this.bcI.aZM ^ this.bcI.bba;
        // aZM = aZP & ~aZH, so bao = aZH | aZM reduces to aZH | aZP. aZm and aZM then both get aZz
        // & ~aZM, and the copies are combined differently.
        this.bcI.aZM = this.bcI.aZP & ~this.bcI.aZH;
        this.bcI.bao = this.bcI.aZH | this.bcI.aZM;
        this.bcI.baj = this.bcI.aZz & this.bcI.bao;
        this.bcI.baS = this.bcI.bao ^ this.bcI.baS;
        this.bcI.bao = this.bcI.aZz & ~this.bcI.aZM;
        this.bcI.bao = this.bcI.aZV ^ this.bcI.bao;
        this.bcI.bak = this.bcI.aZM ^ this.bcI.bak;
        this.bcI.aZV = this.bcI.bak & ~this.bcI.aZX;
        this.bcI.aZV = this.bcI.bao ^ this.bcI.aZV;
        this.bcI.bak = this.bcI.bak ^ this.bcI.aZX;
        this.bcI.bcd = this.bcI.aZM ^ this.bcI.bcd;
        this.bcI.bao = this.bcI.bcd & ~this.bcI.aZX;
        this.bcI.bao = this.bcI.aZm ^ this.bcI.bao;
        this.bcI.bcd = this.bcI.bcd & ~this.bcI.aZX;
        this.bcI.aZm = this.bcI.aZz & ~this.bcI.aZM;
        this.bcI.aZM = this.bcI.aZz & ~this.bcI.aZM;
        this.bcI.aZM = this.bcI.bbR ^ this.bcI.aZM;
        this.bcI.aZM = this.bcI.aZX | this.bcI.aZM;
        this.bcI.aZM = this.bcI.baS ^ this.bcI.aZM;
        // bbR = aZH & ~aZP, and bcf = aZH & ~bbR reduces to aZH & aZP. Example aZH=1, aZP=1:
        // bbR=0, bcf=1. bcf is then XORed into bca, in and aZE.
        this.bcI.bbR = this.bcI.aZH & ~this.bcI.aZP;
        this.bcI.bcf = this.bcI.aZH & ~this.bcI.bbR;
        this.bcI.bca = this.bcI.bcf ^ this.bcI.bca;
        this.bcI.bbQ = this.bcI.bca ^ this.bcI.bbQ;
        this.bcI.bbL = this.bcI.bca ^ this.bcI.bbL;
        this.bcI.in = this.bcI.bcf ^ this.bcI.in;
        this.bcI.aZE = this.bcI.bcf ^ this.bcI.aZE;
        this.bcI.bbT = this.bcI.aZE ^ this.bcI.bbT;
        this.bcI.aZE = this.bcI.aZX | this.bcI.aZE;
        this.bcI.baj = this.bcI.bbR ^ this.bcI.baj;
        this.bcI.bbs = this.bcI.baj ^ this.bcI.bbs;
        this.bcI.baj = this.bcI.aZz & this.bcI.bbR;
        this.bcI.baj = this.bcI.baj & ~this.bcI.aZX;
        this.bcI.baj = this.bcI.bat ^ this.bcI.baj;
        this.bcI.aZm = this.bcI.bbR ^ this.bcI.aZm;
        this.bcI.bcd = this.bcI.aZm ^ this.bcI.bcd;
        this.bcI.bbv = this.bcI.aZm ^ this.bcI.bbv;
        this.bcI.aZm = this.bcI.aZz & ~this.bcI.aZH;
        this.bcI.aZm = this.bcI.aZH ^ this.bcI.aZm;
        this.bcI.aZm = this.bcI.aZX & ~this.bcI.aZm;
        this.bcI.aZm = this.bcI.baS ^ this.bcI.aZm;
        // baS is reused as aZZ & aZH and later as aZH | aZZ, and bbR as aZH & ~aZZ. These are
        // combined with bbw, aZj, aZz and aZr into bbd, bbb and bch.
        this.bcI.baS = this.bcI.aZZ & this.bcI.aZH;
        this.bcI.bbR = this.bcI.bbw & this.bcI.baS;
        this.bcI.baQ = this.bcI.baS ^ this.bcI.baQ;
        this.bcI.baQ = this.bcI.baQ & ~this.bcI.aZj;
        this.bcI.baQ = this.bcI.bbd ^ this.bcI.baQ;
        this.bcI.baQ = this.bcI.baQ & ~this.bcI.aZz;
        this.bcI.bch = this.bcI.baS ^ this.bcI.bch;
        this.bcI.bch = this.bcI.bch & ~this.bcI.aZz;
        this.bcI.baS = this.bcI.aZH | this.bcI.aZZ;
        this.bcI.bbG = this.bcI.baS ^ this.bcI.bbG;
        this.bcI.bbG = this.bcI.bbG | this.bcI.aZj;
        this.bcI.bbG = this.bcI.bab ^ this.bcI.bbG;
        this.bcI.bbd = this.bcI.baS | this.bcI.aZz;
        this.bcI.bbd = this.bcI.bbR ^ this.bcI.bbd;
        this.bcI.bbd = this.bcI.bbd & ~this.bcI.aZr;
        this.bcI.bbR = this.bcI.aZH & ~this.bcI.aZZ;
        this.bcI.bat = this.bcI.bbw & ~this.bcI.bbR;
        this.bcI.bat = this.bcI.baS ^ this.bcI.bat;
        this.bcI.bch = this.bcI.bat ^ this.bcI.bch;
        this.bcI.bch = this.bcI.bch | this.bcI.aZr;
        this.bcI.bbJ = this.bcI.bat ^ this.bcI.bbJ;
        this.bcI.aZS = this.bcI.bbJ ^ this.bcI.aZS;
        this.bcI.bbJ = this.bcI.bbw & ~this.bcI.bbR;
        this.bcI.bat = this.bcI.aZj & ~this.bcI.bbJ;
        this.bcI.bat = this.bcI.bab ^ this.bcI.bat;
        this.bcI.bat = this.bcI.bat & ~this.bcI.aZz;
        this.bcI.bbJ = this.bcI.bbJ & ~this.bcI.aZj;
        this.bcI.bbJ = this.bcI.bbU ^ this.bcI.bbJ;
        this.bcI.bat = this.bcI.bbJ ^ this.bcI.bat;
        this.bcI.bbd = this.bcI.bat ^ this.bcI.bbd;
        this.bcI.aZy = this.bcI.bbd ^ this.bcI.aZy;
        this.bcI.bbd = this.bcI.bbw & this.bcI.bbR;
        this.bcI.bbd = this.bcI.aZz | this.bcI.bbd;
        this.bcI.bbd = this.bcI.baY ^ this.bcI.bbd;
        this.bcI.bbd = this.bcI.aZr | this.bcI.bbd;
        this.bcI.bbR = this.bcI.bbw & this.bcI.bbR;
        this.bcI.bbR = this.bcI.aZZ ^ this.bcI.bbR;
        this.bcI.baY = this.bcI.aZj & ~this.bcI.bbR;
        this.bcI.baY = this.bcI.aZZ ^ this.bcI.baY;
        this.bcI.baY = this.bcI.aZz | this.bcI.baY;
        this.bcI.baY = this.bcI.bbX ^ this.bcI.baY;
        this.bcI.bbd = this.bcI.baY ^ this.bcI.bbd;
        this.bcI.bbd = this.bcI.bbd ^ this.bcI.baN;
        this.bcI.bbb = this.bcI.bbR ^ this.bcI.bbb;
        this.bcI.bbb = this.bcI.bbb & ~this.bcI.aZz;
        this.bcI.bbb = this.bcI.bbG ^ this.bcI.bbb;
        this.bcI.bbb = this.bcI.aZr | this.bcI.bbb;
        this.bcI.bbb = this.bcI.aZS ^ this.bcI.bbb;
        this.bcI.aZY = this.bcI.bbb ^ this.bcI.aZY;
        this.bcI.bbb = this.bcI.aZQ & ~this.bcI.aZY;
        this.bcI.bbb = this.bcI.bag | this.bcI.bbb;
        this.bcI.aZS = this.bcI.bbw & ~this.bcI.aZH;
        this.bcI.aZS = this.bcI.aZZ ^ this.bcI.aZS;
        this.bcI.bbu = this.bcI.aZS ^ this.bcI.bbu;
        this.bcI.baQ = this.bcI.bbu ^ this.bcI.baQ;
        this.bcI.bch = this.bcI.baQ ^ this.bcI.bch;
        this.bcI.aZU = this.bcI.bch ^ this.bcI.aZU;
        this.bcI.bch = this.bcI.aZC | this.bcI.aZU;
        this.bcI.baI = this.bcI.aYY & ~this.bcI.baI;
        this.bcI.bac = this.bcI.baI ^ this.bcI.bac;
        this.bcI.bac = this.bcI.bbt | this.bcI.bac;
        this.bcI.bac = this.bcI.bbY ^ this.bcI.bac;
        // aZt is refreshed. The earlier bbN-based terms are now gated by aZt and aYX and
        // accumulate into baG, aZk, aZo and aZG.
        this.bcI.aZt = this.bcI.bac ^ this.bcI.aZt;
        this.bcI.baU = this.bcI.aZt & ~this.bcI.baU;
        this.bcI.baU = this.bcI.aYW ^ this.bcI.baU;
        this.bcI.bbp = this.bcI.aZt & this.bcI.bbp;
        this.bcI.bbp = this.bcI.bah ^ this.bcI.bbp;
        this.bcI.bax = this.bcI.aZt & ~this.bcI.bax;
        this.bcI.bax = this.bcI.aZw ^ this.bcI.bax;
        this.bcI.bax = this.bcI.aYX | this.bcI.bax;
        this.bcI.bax = this.bcI.bbp ^ this.bcI.bax;
        this.bcI.baG = this.bcI.bax ^ this.bcI.baG;
        this.bcI.aZi = this.bcI.aZt & this.bcI.aZi;
        this.bcI.aZi = this.bcI.bbH ^ this.bcI.aZi;
        this.bcI.aZi = this.bcI.aZi & ~this.bcI.aYX;
        this.bcI.baX = this.bcI.aZt & this.bcI.baX;
        this.bcI.baX = this.bcI.bbc ^ this.bcI.baX;
        this.bcI.baX = this.bcI.aYX | this.bcI.baX;
        this.bcI.bbc = this.bcI.aZt & ~this.bcI.bav;
        this.bcI.bbc = this.bcI.bav ^ this.bcI.bbc;
        this.bcI.bbc = this.bcI.bbc & ~this.bcI.aYX;
        this.bcI.bbc = this.bcI.baU ^ this.bcI.bbc;
        this.bcI.aZk = this.bcI.bbc ^ this.bcI.aZk;
        this.bcI.bbc = this.bcI.aZk & ~this.bcI.aZI;
        this.bcI.baU = this.bcI.bbC ^ this.bcI.aZk;
        this.bcI.baJ = this.bcI.aZt & this.bcI.baJ;
        this.bcI.baK = this.bcI.aZt & ~this.bcI.baK;
        this.bcI.baK = this.bcI.baH ^ this.bcI.baK;
        this.bcI.baX = this.bcI.baK ^ this.bcI.baX;
        this.bcI.aZo = this.bcI.baX ^ this.bcI.aZo;
        this.bcI.bbP = this.bcI.aZt & ~this.bcI.bbP;
        this.bcI.bbP = this.bcI.bbO ^ this.bcI.bbP;
        this.bcI.aZi = this.bcI.bbP ^ this.bcI.aZi;
        this.bcI.aZG = this.bcI.aZi ^ this.bcI.aZG;
        // Pairings of the refreshed aZG: aZi = aZy ^ aZG; bbP, baH and bbp all get aZq | aZG; bbH
        // = aZG & ~(aZG & ~aZy) reduces to aZG & aZy; and aYW = aZG | (aZy & ~aZG) reduces to aZG
        // | aZy.
        this.bcI.aZi = this.bcI.aZy ^ this.bcI.aZG;
        this.bcI.bbP = this.bcI.aZq | this.bcI.aZG;
        this.bcI.bbO = this.bcI.aZG & ~this.bcI.aZq;
        this.bcI.baX = this.bcI.aZy & this.bcI.aZG;
        this.bcI.baK = this.bcI.aZW & this.bcI.baX;
        this.bcI.baH = this.bcI.aZq | this.bcI.aZG;
        this.bcI.bav = this.bcI.aZG & ~this.bcI.aZy;
        this.bcI.bbH = this.bcI.aZG & ~this.bcI.bav;
        this.bcI.bax = this.bcI.aZW & this.bcI.aZG;
        this.bcI.bbp = this.bcI.aZq | this.bcI.aZG;
        this.bcI.aZw = this.bcI.aZy | this.bcI.aZG;
        this.bcI.bah = this.bcI.aZy & ~this.bcI.aZG;
        this.bcI.aYW = this.bcI.aZG | this.bcI.bah;
        this.bcI.baC = this.bcI.aYY & ~this.bcI.baC;
        this.bcI.baC = this.bcI.baC & this.bcI.bbS;
        this.bcI.baC = this.bcI.baw ^ this.bcI.baC;
        this.bcI.baC = this.bcI.bbt | this.bcI.baC;
        this.bcI.baC = this.bcI.baz ^ this.bcI.baC;
        // aZN is refreshed and gates bbi, which with aZg, bbZ, bby and bbd produces the baL, bac,
        // baw, bat and bcb combinations.
        this.bcI.aZN = this.bcI.baC ^ this.bcI.aZN;
        this.bcI.bbi = this.bcI.aZN & ~this.bcI.bbi;
        this.bcI.bbi = this.bcI.baL ^ this.bcI.bbi;
        this.bcI.bbi = this.bcI.bbi ^ this.bcI.aYY;
        this.bcI.baL = this.bcI.bbi | this.bcI.aZg;
        this.bcI.baC = this.bcI.bbZ & ~this.bcI.baL;
        this.bcI.baz = this.bcI.baL & ~this.bcI.bby;
        this.bcI.baw = this.bcI.baL ^ this.bcI.bbZ;
        this.bcI.baw = this.bcI.baw & this.bcI.bby;
        this.bcI.bac = this.bcI.bbZ & this.bcI.baL;
        this.bcI.bac = this.bcI.bby & ~this.bcI.bac;
        this.bcI.bac = this.bcI.bbZ ^ this.bcI.bac;
        this.bcI.bbY = this.bcI.baL & ~this.bcI.aZg;
        this.bcI.baI = this.bcI.bbZ & ~this.bcI.bbY;
        this.bcI.baI = this.bcI.bbi ^ this.bcI.baI;
        this.bcI.baI = this.bcI.baI & this.bcI.bby;
        this.bcI.baQ = this.bcI.bbZ & ~this.bcI.bbY;
        this.bcI.baC = this.bcI.bbY ^ this.bcI.baC;
        this.bcI.baC = this.bcI.bby & ~this.bcI.baC;
        this.bcI.bbY = this.bcI.bbZ & ~this.bcI.baL;
        this.bcI.bbu = this.bcI.bbZ & this.bcI.bbi;
        this.bcI.bbu = this.bcI.baL ^ this.bcI.bbu;
        this.bcI.baL = this.bcI.aZg & ~this.bcI.bbi;
        this.bcI.aZS = this.bcI.bbZ & ~this.bcI.bbi;
        this.bcI.aZS = this.bcI.aZg ^ this.bcI.aZS;
        this.bcI.aZS = this.bcI.bby & ~this.bcI.aZS;
        this.bcI.bbG = this.bcI.bbi & this.bcI.bby;
        this.bcI.bbR = this.bcI.bbi & this.bcI.aZg;
        this.bcI.baY = this.bcI.bbZ & this.bcI.bbR;
        this.bcI.baY = this.bcI.bby & ~this.bcI.baY;
        this.bcI.bbX = this.bcI.aZg & ~this.bcI.bbR;
        this.bcI.bat = this.bcI.bby & ~this.bcI.bbX;
        this.bcI.bat = this.bcI.bbu ^ this.bcI.bat;
        this.bcI.bat = this.bcI.bbd & ~this.bcI.bat;
        this.bcI.bbY = this.bcI.bbX ^ this.bcI.bbY;
        this.bcI.bbY = this.bcI.bby | this.bcI.bbY;
        this.bcI.bbY = this.bcI.bbZ ^ this.bcI.bbY;
        this.bcI.bat = this.bcI.bbY ^ this.bcI.bat;
        this.bcI.bbY = this.bcI.bbR ^ this.bcI.bbZ;
        this.bcI.bbX = this.bcI.bbY & this.bcI.bby;
        this.bcI.bbX = this.bcI.aZg ^ this.bcI.bbX;
        this.bcI.bbX = this.bcI.bbd & this.bcI.bbX;
        this.bcI.baz = this.bcI.bbY ^ this.bcI.baz;
        this.bcI.baQ = this.bcI.bbR ^ this.bcI.baQ;
        this.bcI.bcb = this.bcI.baQ ^ this.bcI.bcb;
        this.bcI.baQ = this.bcI.bbZ & ~this.bcI.bbi;
        this.bcI.baw = this.bcI.baQ ^ this.bcI.baw;
        this.bcI.baw = this.bcI.bbd & ~this.bcI.baw;
        this.bcI.baw = this.bcI.bac ^ this.bcI.baw;
        this.bcI.bac = this.bcI.bbZ & this.bcI.bbi;
        this.bcI.bac = this.bcI.bac & this.bcI.bby;
        this.bcI.bbX = this.bcI.bac ^ this.bcI.bbX;
        this.bcI.bac = this.bcI.bbd & ~this.bcI.bac;
        this.bcI.baQ = this.bcI.bbi & ~this.bcI.aZg;
        this.bcI.aZS = this.bcI.baQ ^ this.bcI.aZS;
        this.bcI.aZS = this.bcI.bbd & this.bcI.aZS;
        this.bcI.aZS = this.bcI.bcb ^ this.bcI.aZS;
        this.bcI.baQ = this.bcI.bbZ & this.bcI.baQ;
        this.bcI.baQ = this.bcI.bbR ^ this.bcI.baQ;
        this.bcI.bcb = this.bcI.bby | this.bcI.baQ;
        this.bcI.bcb = this.bcI.bbd & ~this.bcI.bcb;
        this.bcI.bcb = this.bcI.baz ^ this.bcI.bcb;
        this.bcI.bbG = this.bcI.baQ ^ this.bcI.bbG;
        this.bcI.bbG = this.bcI.bbd & ~this.bcI.bbG;
        this.bcI.baQ = this.bcI.bbi ^ this.bcI.aZg;
        this.bcI.bau = this.bcI.baQ ^ this.bcI.bau;
        this.bcI.baY = this.bcI.bau ^ this.bcI.baY;
        this.bcI.bac = this.bcI.baY ^ this.bcI.bac;
        this.bcI.baY = this.bcI.bbZ & this.bcI.baQ;
        this.bcI.baY = this.bcI.bbR ^ this.bcI.baY;
        this.bcI.baI = this.bcI.baY ^ this.bcI.baI;
        this.bcI.baI = this.bcI.baI ^ this.bcI.bbd;
        this.bcI.baQ = this.bcI.bbZ & ~this.bcI.baQ;
        this.bcI.baQ = this.bcI.baL ^ this.bcI.baQ;
        this.bcI.baC = this.bcI.baQ ^ this.bcI.baC;
        this.bcI.bbG = this.bcI.baC ^ this.bcI.bbG;
        this.bcI.baR = this.bcI.baR & this.bcI.aZN;
        this.bcI.baR = this.bcI.bbf ^ this.bcI.baR;
        // aZa is refreshed and combined with aZC and aZU. baQ and baL both start as aZC | baC, and
        // baL then becomes baC ^ that, which reduces to aZC & ~baC.
        this.bcI.aZa = this.bcI.baR ^ this.bcI.aZa;
        this.bcI.baR = this.bcI.aZa & ~this.bcI.aZC;
        this.bcI.bbf = this.bcI.aZC | this.bcI.aZa;
        this.bcI.baC = this.bcI.aZa ^ this.bcI.aZU;
        this.bcI.baQ = this.bcI.aZC | this.bcI.baC;
        this.bcI.baL = this.bcI.aZC | this.bcI.baC;
        this.bcI.baL = this.bcI.baC ^ this.bcI.baL;
        this.bcI.baY = this.bcI.baC ^ this.bcI.aZC;
        this.bcI.baR = this.bcI.baC ^ this.bcI.baR;
        this.bcI.baC = this.bcI.aZU & ~this.bcI.aZa;
        this.bcI.bbR = this.bcI.baC & ~this.bcI.aZC;
        this.bcI.bbR = this.bcI.baC ^ this.bcI.bbR;
        this.bcI.bau = this.bcI.aZa & ~this.bcI.aZU;
        this.bcI.baz = this.bcI.bau & ~this.bcI.aZC;
        this.bcI.bbY = this.bcI.aZa & this.bcI.aZU;
        this.bcI.bbu = this.bcI.aZU & ~this.bcI.bbY;
        this.bcI.bbJ = this.bcI.aZC | this.bcI.bbu;
        this.bcI.bbJ = this.bcI.bbY ^ this.bcI.bbJ;
        this.bcI.bbU = this.bcI.aZC | this.bcI.bbu;
        this.bcI.bbU = this.bcI.bbu ^ this.bcI.bbU;
        this.bcI.bab = this.bcI.aZC | this.bcI.bbu;
        this.bcI.bab = this.bcI.aZa ^ this.bcI.bab;
        this.bcI.baS = this.bcI.bbY ^ this.bcI.aZC;
        this.bcI.bcf = this.bcI.bbY & ~this.bcI.aZC;
        this.bcI.bca = this.bcI.aZU | this.bcI.aZa;
        this.bcI.aZx = this.bcI.bca & ~this.bcI.aZC;
        this.bcI.aZx = this.bcI.bbu ^ this.bcI.aZx;
        this.bcI.bbu = this.bcI.aZC | this.bcI.bca;
        this.bcI.bbu = this.bcI.bca ^ this.bcI.bbu;
        this.bcI.bap = this.bcI.bca & ~this.bcI.aZC;
        this.bcI.bap = this.bcI.bbY ^ this.bcI.bap;
        this.bcI.bch = this.bcI.bca ^ this.bcI.bch;
        this.bcI.bbW = this.bcI.bca & ~this.bcI.aZU;
        this.bcI.bbn = this.bcI.aZC | this.bcI.bbW;
        this.bcI.bbn = this.bcI.aZU ^ this.bcI.bbn;
        this.bcI.bbW = this.bcI.aZC | this.bcI.bbW;
        this.bcI.bbW = this.bcI.bau ^ this.bcI.bbW;
        this.bcI.baQ = this.bcI.bca ^ this.bcI.baQ;
        this.bcI.bau = this.bcI.aZa & ~this.bcI.aZC;
        this.bcI.bau = this.bcI.bca ^ this.bcI.bau;
        this.bcI.bca = this.bcI.aZa & ~this.bcI.aZC;
        this.bcI.bca = this.bcI.baC ^ this.bcI.bca;
        this.bcI.bbV = this.bcI.aZN & this.bcI.bbV;
        this.bcI.bbV = this.bcI.bbM ^ this.bcI.bbV;
        this.bcI.aZs = this.bcI.bbV ^ this.bcI.aZs;
        this.bcI.bay = this.bcI.aZN & ~this.bcI.bay;
        this.bcI.bay = this.bcI.baF ^ this.bcI.bay;
        this.bcI.bbg = this.bcI.bay ^ this.bcI.bbg;
        // bay = bbg & ~bby, so baF = bbg & ~bay reduces to bbg & bby, the same as bbV. baC = bbM |
        // bbg reduces to bby | bbg, the same as ban.
        this.bcI.bay = this.bcI.bbg & ~this.bcI.bby;
        this.bcI.baF = this.bcI.bbg & ~this.bcI.bay;
        this.bcI.bbV = this.bcI.bbg & this.bcI.bby;
        this.bcI.bbM = this.bcI.bby & ~this.bcI.bbg;
        this.bcI.baC = this.bcI.bbM | this.bcI.bbg;
        this.bcI.ban = this.bcI.bby | this.bcI.bbg;
        this.bcI.bbD = this.bcI.baG & this.bcI.bbg;
        // baN is overwritten only here. Every earlier read of baN in the method saw its entry
        // value; its new value is folded into aYV.
        this.bcI.baN = this.bcI.aYY & ~this.bcI.baN;
        this.bcI.baN = this.bcI.bbx ^ this.bcI.baN;
        this.bcI.baN = this.bcI.aZK & ~this.bcI.baN;
        this.bcI.baN = this.bcI.baP ^ this.bcI.baN;
        this.bcI.baN = this.bcI.baa & this.bcI.baN;
        this.bcI.baN = this.bcI.bal ^ this.bcI.baN;
        // aYV is refreshed and combined with aZB, aZl, aZd, aZt and baf for the last terms. Here
        // bcc and in are read before they are reassigned.
        this.bcI.aYV = this.bcI.baN ^ this.bcI.aYV;
        this.bcI.bao = this.bcI.aYV | this.bcI.bao;
        this.bcI.bao = this.bcI.bak ^ this.bcI.bao;
        this.bcI.baj = this.bcI.aYV | this.bcI.baj;
        this.bcI.baj = this.bcI.bbL ^ this.bcI.baj;
        this.bcI.bbs = this.bcI.bbs & ~this.bcI.aYV;
        this.bcI.bbs = this.bcI.bbQ ^ this.bcI.bbs;
        this.bcI.bbs = this.bcI.bbs & this.bcI.baf;
        this.bcI.aZM = this.bcI.aYV | this.bcI.aZM;
        this.bcI.aZM = this.bcI.bcd ^ this.bcI.aZM;
        this.bcI.bbs = this.bcI.aZM ^ this.bcI.bbs;
        this.bcI.bbl = this.bcI.bbs ^ this.bcI.bbl;
        this.bcI.bbs = this.bcI.aYV & ~this.bcI.aZB;
        this.bcI.aZM = this.bcI.aZB | this.bcI.bbs;
        this.bcI.aZM = this.bcI.aZl & this.bcI.aZM;
        this.bcI.aZM = this.bcI.aYV ^ this.bcI.aZM;
        this.bcI.baT = this.bcI.aZM ^ this.bcI.baT;
        this.bcI.baT = this.bcI.aZt & this.bcI.baT;
        this.bcI.bcd = this.bcI.aZl & this.bcI.bbs;
        this.bcI.bbQ = this.bcI.aZd & ~this.bcI.bbs;
        this.bcI.bbL = this.bcI.aZl & this.bcI.bbs;
        this.bcI.bbL = this.bcI.bbs ^ this.bcI.bbL;
        this.bcI.in = this.bcI.in & ~this.bcI.aYV;
        this.bcI.in = this.bcI.bcc ^ this.bcI.in;
        this.bcI.in = this.bcI.baf & ~this.bcI.in;
        this.bcI.bcc = this.bcI.aYV | this.bcI.aZB;
        this.bcI.bbs = this.bcI.aZl & ~this.bcI.bcc;
        this.bcI.bce = this.bcI.bbs ^ this.bcI.bce;
        this.bcI.baJ = this.bcI.bce ^ this.bcI.baJ;
        this.bcI.baJ = this.bcI.baf & ~this.bcI.baJ;
        this.bcI.bbI = this.bcI.bcc ^ this.bcI.bbI;
        this.bcI.bbI = this.bcI.aZd & ~this.bcI.bbI;
        this.bcI.bcc = this.bcI.bcc ^ this.bcI.aZl;
        this.bcI.bcc = this.bcI.aZd & ~this.bcI.bcc;
        this.bcI.bce = this.bcI.aZB & ~this.bcI.aYV;
        this.bcI.bak = this.bcI.aZB & ~this.bcI.bce;
        this.bcI.baD = this.bcI.bak ^ this.bcI.baD;
        this.bcI.baN = this.bcI.aZl & this.bcI.bce;
        this.bcI.bce = this.bcI.bce ^ this.bcI.aZl;
        this.bcI.bal = this.bcI.bce & ~this.bcI.aZd;
        this.bcI.bal = this.bcI.aZt & ~this.bcI.bal;
        this.bcI.bbQ = this.bcI.bce ^ this.bcI.bbQ;
        this.bcI.bce = this.bcI.bce & ~this.bcI.aZd;
        this.bcI.bce = this.bcI.bbs ^ this.bcI.bce;
        this.bcI.bce = this.bcI.aZt & this.bcI.bce;
        // baa = aYV ^ (aZl & aYV) reduces to aYV & ~aZl. baa was read several times above with its
        // entry value before this overwrite.
        this.bcI.baa = this.bcI.aZl & this.bcI.aYV;
        this.bcI.baa = this.bcI.aYV ^ this.bcI.baa;
        // The last term: bbx = aZM ^ ((aYV ^ aZB ^ aZl) & aZd), with aZM taken from the aZl & (aZB
        // | bbs) step above. Example aYV=1, aZB=0, aZl=0, aZd=1: the XOR is 1 and the mask keeps
        // it, so bbx = aZM ^ 1.
        this.bcI.baP = this.bcI.aYV ^ this.bcI.aZB;
        this.bcI.bbx = this.bcI.baP ^ this.bcI.aZl;
        this.bcI.bbx = this.bcI.bbx & this.bcI.aZd;
        this.bcI.bbx = this.bcI.aZM ^ this.bcI.bbx;
    }
}
