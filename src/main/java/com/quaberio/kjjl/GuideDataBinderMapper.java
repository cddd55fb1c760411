/*
 * Resolves data-binding objects for inflated views. A layout resource id is first mapped to a
 * local index, then the view's tag is checked, and a matching tag yields a BannerTextBindingImpl.
 * Layouts this mapper does not know return null, which leaves them to the mappers listed by
 * collectDependencies.
 */
package com.quaberio.kjjl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaberio.kjjl.databinding.BannerTextBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class GuideDataBinderMapper extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYGUIDE = 1;

    /**
     * Maps R.layout ids to local indices. get returns 0 for an unknown id, which is why callers
     * test for a value above zero.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaberio.kjjl.R.layout.banner_text, LAYOUT_ACTIVITYGUIDE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_ACTIVITYGUIDE: {
                    // Only the tag of the first layout variant is accepted; any other non-null tag
                    // throws instead of returning null.
                    if("layout/banner_text_0".equals(tag)) {
                        return new BannerTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for banner_text is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Multi-root layouts are checked for a tag but never bound here, so this overload returns
        // null in every case.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These two mappers are returned so that layouts outside this module can still be
        // resolved.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fenterex.app.librarycore.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
