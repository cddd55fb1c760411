/*
 * Maps this module's two data-binding layouts to their binding classes. A layout resource id is
 * turned into a small local code, the root view's tag is checked, and the matching binding is
 * built. Layouts it does not own yield null, and collectDependencies gives the framework the base
 * adapters mapper to try as well.
 */
package com.fenterex.app.librarycore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenterex.app.librarycore.databinding.ActivityWebBinding;
import com.fenterex.app.librarycore.databinding.ViewMyBottomSheetDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWEB = 1;
  private static final int LAYOUT_VIEWMYBOTTOMSHEETDIALOG = 2;
  /**
   * Keys are R.layout ids and values are the local codes 1 and 2. SparseIntArray.get returns 0 for
   * an absent key, which is why both lookups test for > 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_bottom_sheet_dialog, LAYOUT_VIEWMYBOTTOMSHEETDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to its layout, so this throws rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEB: {
          // Only this exact tag is accepted, and a view for activity_web carrying any other tag
          // throws rather than getting the wrong binding.
          if("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYBOTTOMSHEETDIALOG: {
          if("layout/view_my_bottom_sheet_dialog_0".equals(tag)) {
            return new ViewMyBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_bottom_sheet_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // The multi-root variant only checks that the first view has a tag and returns null for every
    // layout, because neither layout here has a multi-view binding.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // No tag-to-layout mapping is kept, so every tag yields 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
