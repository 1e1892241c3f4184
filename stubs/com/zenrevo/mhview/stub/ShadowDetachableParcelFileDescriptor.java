/*
 * Host stand-in: Robolectric's ParcelFileDescriptor cannot detachFd() (libcore's fd ownership
 * tags are missing on the JVM). The app hands a detached fd to the native reader
 * (MHPdfHelper.prepareDocument -> MHFile.openFile); here detachFd gives the descriptor's number,
 * which the stand-in native reader opens again through /proc/self/fd (NativeFiles). Every other
 * member stays Robolectric's. Listed in src/test/resources/robolectric.properties.
 */
package com.zenrevo.mhview.stub;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

@Implements(ParcelFileDescriptor.class)
public class ShadowDetachableParcelFileDescriptor extends ShadowParcelFileDescriptor {

    @Implementation
    protected int detachFd() {
        return getFd();
    }
}
