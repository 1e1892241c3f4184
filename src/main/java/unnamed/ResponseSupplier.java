/*
 * A no-argument supplier over a ql response whose mode picks the result. Mode 0 returns iz0.H of
 * its f_2. Any other mode reads the Content-Type header from f_2 and parses it into a q32.
 */
package unnamed;

public final class ResponseSupplier implements nr0 {
    public final int mode;
    public final ql response;

    public ResponseSupplier(ql response, int mode) {
        this.mode = mode;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        ql source = this.response;
        switch (i) {
            case 0:
                nl instance = nl.n;
                return iz0.H(source.f_2);
            default:
                // A missing header gives null. A header that q40.w rejects with
                // IllegalArgumentException also gives null instead of failing.
                String header = source.f_2.g("Content-Type");
                q32 contentType = null;
                if (header != null) {
                    is2 companion = q32.e;
                    try {
                        contentType = q40.w(header);
                    } catch (IllegalArgumentException ignored) {
                    }
                    return contentType;
                }
                return null;
        }
    }
}
