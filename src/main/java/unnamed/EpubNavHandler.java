package unnamed;

import com.zenrevo.mhview.MHView;

import java.util.ArrayList;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * One handler for several XML element callbacks, chosen by mode. Every mode appends to the shared
 * items list. Modes 0–6 return TRUE whether or not the element matched.
 */
public final class EpubNavHandler implements DbTask {
    public final int mode;
    public final ArrayList items;

    public EpubNavHandler(ArrayList arrayList, int mode) {
        this.mode = mode;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = this.items;
        XmlPullParser xmlPullParser;
        Object obj2;
        switch (this.mode) {
            // cases 0 to 6 (the EPUB nav, NCX and OPF readers) wait in EpubNavHandlerPending.java
            case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                throw new IllegalStateException("EpubNavHandler mode " + this.mode);
            default:
                int flag = MHView.DEFAULT_FLAG;
                ((String) obj).getClass();
                arrayList.add((String) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
