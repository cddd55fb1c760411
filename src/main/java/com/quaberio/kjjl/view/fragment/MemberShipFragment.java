/*
 * Shows one membership level's image inside a page. The level's position is kept in the arguments;
 * onCreate looks up that position's "info" entry in MemberShipActivity.memberInfoList as the image
 * URL, and onCreateView binds the view and loads it with Glide.
 */
package com.quaberio.kjjl.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.view.activity.MemberShipActivity;

@SuppressLint("ValidFragment")
public class MemberShipFragment extends Fragment {
    @BindView(R.id.member_ship_iv)
    ImageView member_ship_iv;

    private String imageUrl;

    /**
     * The system calls this public no-argument constructor when it re-creates the fragment, and
     * the saved arguments are restored.
     */
    public MemberShipFragment(){
    }

    /**
     * The position is kept in the arguments, so a fragment that the system re-creates after a
     * rotation reads the same level again.
     */
    public MemberShipFragment(int position){
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs memberInfoList to be filled and to contain this position before the fragment is
        // created.
        imageUrl = MemberShipActivity.memberInfoList.get(getArguments().getInt("position")).get("info");
    }

    private void initView(){

        // DiskCacheStrategy.ALL caches both the original and the transformed image on disk.
        Glide.with(getActivity())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(member_ship_iv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_member_ship, container, false);
        // Binding has to come before initView, which loads into member_ship_iv.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }
}
