/*
 * Binding for the bottom-sheet dialog layout with no variables: setVariable rejects every id by
 * returning false, and executeBindings and invalidateAll do nothing.
 */
package com.fenterex.app.librarycore.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the view_my_bottom_sheet_dialog layout (normally generated); the layout has no variables or expressions.
 */
public class ViewMyBottomSheetDialogBinding extends ViewDataBinding {

    public ViewMyBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // setRootTag stores this binding on the root view, so DataBindingUtil can return it when
        // asked for the binding of that view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
