package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.Button;

import com.lormetix.common.ActionCallback;

/**
 * Handles clearing the category chosen on the edited item's button.
 */
class CategoryButtonCallback  implements ActionCallback {
	final CategoryClickListener2 owner;
	final View button;
	
	CategoryButtonCallback(CategoryClickListener2 owner, View button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void onAction() {
		// Reset the category to an empty item and show it on the button
		owner.activity.coin.category.copyFrom(new CategoryItem());
		((Button)button).setText(owner.activity.coin.category.toString());
	}
}
