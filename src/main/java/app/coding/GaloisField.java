package app.coding;

/**
 * A finite field GF(size) built from a primitive polynomial.
 **/
public final class GaloisField {

    /**
     * The primitive polynomial.
     **/
    public final int primitive;

    /**
     * The Galois Field size.
     **/
    public final int size;

    /**
     * Generator base given at construction; stored but not used here.
     **/
    public final int firstRoot;

    /**
     * Antilog table with exponentiation of 2.
     **/
    public final int[] expTable;

    /**
     * Logarithm table, the inverse of the antilog table.
     **/
    public final int[] logTable;

    /**
     * Special case: the zero polynomial.
     **/
    public final GaloisPolynomial zero;

    /**
     * Each constant includes the top x^n bit (0x13 is 1 0011 for x^4 + x + 1), so the XOR on
     * overflow clears bit n. The two 256 fields differ in polynomial and firstRoot.
     */
    public final static GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public final static GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1); // x^10 + x^3 + 1
    public final static GaloisField FIELD_64 = new GaloisField(0x43, 64, 1); // x^6 + x + 1
    public final static GaloisField FIELD_16 = new GaloisField(0x13, 16, 1); // x^4 + x + 1
    public final static GaloisField FIELD_256_ZERO_BASE = new GaloisField(0x11d, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
    public final static GaloisField FIELD_256_ONE_BASE = new GaloisField(0x12d, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

    /**
     * Create a representation of GF(size) using the given primitive polynomial.
     */
    public GaloisField(int primitive, int size, int firstRoot) {

        // Initialize the members.
        this.primitive = primitive;
        this.firstRoot = firstRoot;
        this.size = size;
        expTable = new int[size];
        logTable = new int[size];

        // Compute the antilog table (start at 1, then multiply by 2).
        long logarithm = 0x1;
        for (int i = 0; i < size; i++) {
            expTable[i] = (int) logarithm;
            logarithm = (logarithm << 1); // multiply by 2
            if (logarithm >= size) {
                // The mask requires size to be a power of two. In GF(16): 8 shifts to 16, 16 ^
                // 0x13 = 3, so expTable[4] = 3.
                logarithm = (logarithm ^ primitive) & (size - 1); // reduce by the primitive polynomial
            }
        }
        // The logarithm table is the inverse of the antilog table.
        for (int i = 0; i < (size - 1); i++) {
            // Index size-1 is skipped because a primitive polynomial brings the power back to 1
            // there. logTable[0] stays 0 and multiply never reads it.
            logTable[expTable[i]] = (i);
        }

        // Build the zero and one polynomials; only the zero one is kept.
        zero = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});

    }

    /**
     * Multiply two values in GF(size).
     */
    public int multiply(int a, int b) {

        // Zero times anything is zero.
        if (a == 0 || b == 0) {
            // This check is needed because logTable[0] is 0, the same as the log of 1. Below, the
            // exponent sum wraps mod size-1; in GF(16), 10 + 9 = 19 gives exponent 4.
            return 0;
        }

        // The logarithm of the multiplication is the sum of the logarithm values.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];

    }

    public String toString() {
        return ("GF(0x" + Integer.toHexString(primitive) + ',' + size + ')');
    }

}
