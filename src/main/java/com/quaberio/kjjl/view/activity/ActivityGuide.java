/*
 * Shows the first-run guide as a swipeable banner of full-screen images. The images come either
 * from downloaded files in the app's appguide folder or from five bundled drawables. onCreate
 * picks the source once, from a preference flag and the folder's contents, and each branch builds
 * a banner adapter whose holders wrap a center-cropped ImageView filled by Glide. A page listener
 * reveals the title view on the last real page. Tapping the title is the only way out, since back
 * is ignored: it stores a flag, starts MainActivity and finishes this screen.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.databinding.BannerTextBinding;
import com.quaberio.kjjl.http.ApiService;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.widget.BannerViewHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActivityGuide extends BaseActivity<BannerTextBinding, ApiService> {

    @Override
    public int getLayoutId() {
        return R.layout.banner_text;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the guide screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates banner_text through data binding into the inherited binding field; every later
        // cast to BannerTextBinding depends on this assignment.
        binding = DataBindingUtil.setContentView(context, getLayoutId());
        com.youth.banner.adapter.BannerAdapter bannerAdapter;
        File guideFloder = new File(FileUtils.getAppDir(context).getPath(), "appguide");
        // Downloaded images are used only when "dowload_hanner" equals 1 and appguide is an
        // existing, non-empty directory. The && chain evaluates left to right, so list() is called
        // only after isDirectory() has succeeded.
        if (((Integer) SpUtils.get(context,"dowload_hanner", 0)) == 1 &&
                guideFloder.exists() && guideFloder.isDirectory() &&
                guideFloder.list().length > 0) {
            List<File> files = Arrays.asList(guideFloder.listFiles());
            // listFiles has no guaranteed order, so the files are sorted by name to fix the page
            // order; because this is a string comparison, 10.png sorts before 2.png.
            Collections.sort(files, (o1, o2) -> o1.getName().compareTo(o2.getName()));
            bannerAdapter = new com.youth.banner.adapter.BannerAdapter<File, BannerViewHolder>(files) {
                @Override
                public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    // Each page is a plain ImageView that fills the banner and is cropped to cover
                    // it without distortion.
                    ImageView imageView = new ImageView(parent.getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return new BannerViewHolder(imageView);
                }

                @Override
                public void onBindView(BannerViewHolder holder, File data, int position, int size) {
                    Glide.with(context)
                            .load(data)
                            .into(holder.imageView);
                }

            };
        } else {

            // Fallback pages are bundled drawables, shown in the order they are added: five pages.
            List<Integer> images = new ArrayList<>();
            images.add(R.drawable.guide1);
            images.add(R.drawable.guide2);
            images.add(R.drawable.guide3);
            images.add(R.drawable.guide4);
            images.add(R.drawable.guide5);
            bannerAdapter = new com.youth.banner.adapter.BannerAdapter<Integer, BannerViewHolder>(images) {
                @Override
                public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    ImageView imageView = new ImageView(parent.getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return new BannerViewHolder(imageView);
                }

                @Override
                public void onBindView(BannerViewHolder holder, Integer data, int position, int size) {
                    ((RequestBuilder) Glide.with(context)
                            .load(data)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .into(holder.imageView);
                }
            };
        }
        ((BannerTextBinding) binding).banner.addOnPageChangeListener(new com.youth.banner.listener.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                String pinjie = position + "";
            }

            // Compares against getRealCount() - 1, the last data item, instead of getItemCount(),
            // so with the five drawables the title appears at position 4. Once shown it stays
            // visible even if the user swipes back.
            @Override
            public void onPageSelected(int position) {
                String pinjie = position + "";
                String banner_count = ((BannerTextBinding) binding).banner.getAdapter().getItemCount() + "";
                // Show the enter button once the last guide page is reached
                if (position == ((BannerTextBinding) binding).banner.getAdapter().getRealCount() - 1) {
                        ((BannerTextBinding) binding).title.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((BannerTextBinding) binding).banner.setAdapter(bannerAdapter);
        ((BannerTextBinding) binding).banner.setIndicator(new RectangleIndicator(context));
        ((BannerTextBinding) binding).banner.setIndicatorSelectedColorRes(R.color.white);
        ((BannerTextBinding) binding).banner.setIndicatorNormalColorRes(R.color.light_black);
        ((BannerTextBinding) binding).banner.setIndicatorWidth(26, 35);
        ((BannerTextBinding) binding).banner.setIndicatorMargins(new com.youth.banner.config.IndicatorConfig.Margins(20));
        ((BannerTextBinding) binding).banner.setIndicatorGravity(1);
        ((BannerTextBinding) binding).title.setOnClickListener(
                (v) -> {
                    // Stores 1 under "show_hanner" before leaving; finish() removes the guide from
                    // the back stack, so backing out of MainActivity does not return here.
                    SpUtils.put(context, "show_hanner", 1);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
        );

    }
}
