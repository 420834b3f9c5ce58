package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ClearListener;

/**
 * Handles clearing the category chosen on the edited item's button.
 */
class CategoryButtonCallback  implements ClearListener {
	final CategoryClickListener2 owner;
	final View button;
	
	CategoryButtonCallback(CategoryClickListener2 owner, View button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void onClear() {
		// Reset the category to an empty item and show it on the button
		owner.activity.editedItem.category.setValue(new CategoryItem());
		((Button)button).setText(owner.activity.editedItem.category.toString());
	}
}
