/*
 * Groups an index and an array of bundles with the ExtensionControl they belong to; the array is
 * kept by reference.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.os.Bundle;

class ItemData {
    final ExtensionControl owner;
    int index;
    Bundle[] bundles;
    public ItemData(ExtensionControl owner, int index, Bundle[] bundles)
    {
        this.owner = owner;
        this.index = index;
        this.bundles = bundles;
    }
}
