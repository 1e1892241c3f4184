/*
 * Maps certain annotation names to wrapper objects. The static map d pairs three h53 names with
 * matching o21 names. a first tries a special case for h53.m and then looks through d, handing any
 * annotation it finds to b. b compares the annotation's class id against the known o21 names and
 * builds a specific wrapper or a general d91.
 */
package unnamed;

import java.util.Map;

public abstract class k01 {
    public static final e72 a = e72.e("message");
    public static final e72 b = e72.e("allowedTargets");
    public static final e72 c = e72.e("value");
    public static final Map d;

    static {
        // Three fixed key-value pairs; k12.W keeps them in this insertion order.
        ff2[] pairs = new ff2[3];
        mo0 firstKey = h53.t;
        mo0 firstValue = o21.c;
        pairs[0] = new ff2(firstKey, firstValue);
        mo0 secondKey = h53.w;
        mo0 secondValue = o21.d;
        pairs[1] = new ff2(secondKey, secondValue);
        mo0 thirdKey = h53.x;
        mo0 thirdValue = o21.f;
        pairs[2] = new ff2(thirdKey, thirdValue);
        d = k12.W(pairs);
    }

    public static wg2 a(mo0 javaAnnotation, l01 arrayAnnotation, i6 c) {
        javaAnnotation.getClass();
        arrayAnnotation.getClass();
        c.getClass();
        // For h53.m, the o21.e annotation is asked for first; if arrayAnnotation.a gives nothing,
        // the lookup through d still runs.
        if (javaAnnotation.equals(h53.m)) {
            mo0 targetName = o21.e;
            targetName.getClass();
            xq2 annotation = arrayAnnotation.a(targetName);
            if (annotation != null) {
                return new r01(annotation, c);
            }
        }
        // Keys missing from d and lookups that find nothing both end with a return of null.
        mo0 mappedName = (mo0) d.get(javaAnnotation);
        if (mappedName != null) {
            xq2 mappedAnnotation = arrayAnnotation.a(mappedName);
            if (mappedAnnotation != null) {
                return b(c, mappedAnnotation, false);
            }
        }
        return null;
    }

    public static wg2 b(i6 c, xq2 annotation, boolean isFreshlySupportedAnnotation) {
        annotation.getClass();
        c.getClass();
        // The class id comes from the annotation's a field passed through ki1.u, ki1.z and wq2.a,
        // and is compared against each known name in turn.
        ur classId = wq2.a(ki1.z(ki1.u(annotation.a)));
        if (classId.equals(ur.j(o21.c))) {
            return new c11(annotation, c);
        }
        if (classId.equals(ur.j(o21.d))) {
            return new b11(annotation, c);
        }
        if (classId.equals(ur.j(o21.f))) {
            return new j01(c, annotation, h53.x);
        }
        if (classId.equals(ur.j(o21.e))) {
            // An annotation whose class id equals the o21.e name gets no wrapper here and returns
            // null.
            return null;
        }
        // Any other class id falls through to d91, which receives the caller's flag; a always
        // passes false.
        return new d91(c, annotation, isFreshlySupportedAnnotation);
    }
}
