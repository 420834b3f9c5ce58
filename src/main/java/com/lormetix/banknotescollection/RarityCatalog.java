package com.lormetix.banknotescollection;

import android.content.Context;

import com.lormetix.common.ItemCatalog;

import java.util.List;

public class RarityCatalog extends ItemCatalog<RarityItem> {
    public RarityCatalog(Context context) {
        super(context);

        // The rarity catalog is filled from a string array resource at construction.
        loadRarities(R.array.coin_rarity);
    }

    /**
     * Load static rarity into catalog items.
     *
     * @param arrayResourceId
     *            resource array identifier from which load values
     */
    public void loadRarities(int arrayResourceId) {
        String[] rvalues;
        int rcounter = 0;

        // Clears first so a reload replaces the items rather than appending to them.
        clear();
        rvalues = context.getResources().getStringArray(arrayResourceId);

        for (String r : rvalues) {
            // Ids are array positions starting at 0, so reordering the resource array changes the
            // id each string maps to.
            add(new RarityItem(rcounter, r));
            rcounter++;
        }
    }

    /**
     * Find rarity value in cache of all rarities and return it. If given rarity
     * value not present in catalog, a new one [0] will be returned.
     *
     * @param rarityValue
     *            rarity identifier to find
     * @return rarity item for rarity identifier
     */
    public RarityItem findRarity(long rarityValue) {
        // A missing id gives a default RarityItem, never null.
        RarityItem rfind = super.find(rarityValue);

        if (rfind == null) {
            rfind = new RarityItem();
        }

        return rfind;
    }

    /**
     * Return list of rarities filtered using rarity identifiers.
     *
     * @param rarities
     *            list of raritiy identifiers to filter
     * @return list of filtered rarities
     */
    public List<RarityItem> filterRarities(List<Long> rarities) {
        // Removal runs from the end so removing an entry does not shift the indexes still to be
        // checked.
        List<RarityItem> filteredRarities = getItems();

        // remove entries not in provided rarities list
        for (int i = filteredRarities.size() - 1; i >= 0; i--) {
            // An empty rarities list removes every entry.
            if (!rarities.contains(filteredRarities.get(i).id)) {
                filteredRarities.remove(i);
            }
        }

        return filteredRarities;
    }
}
