/*
 * Shows the shopping-cart layout and adds nothing else to BaseActivity.
 */
package com.quaberio.kjjl.view.activity;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;

public class ShoppingCartActivity extends BaseActivity{



    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }



}
