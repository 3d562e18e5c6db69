/*
 * Shows one picture full screen. start puts a PicDetail into an Intent extra, and onCreate reads
 * it back, titles the toolbar from it and loads its URI with Glide. The decoded bitmap is shrunk
 * to at most 800 pixels on its longer side before it goes into the photo view. The toolbar's back
 * arrow finishes the activity.
 */
package zalrovex.studio.portableweatherstation.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ui.binding.ActivityFullImageBinding;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.models.PicDetail;

import logging.Logger;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class FullImageActivity extends AppCompatActivity {
    private ActivityFullImageBinding binding;
    private PicDetail pic;

    /**
     * The extra key here must match the one read in onCreate, or pic comes back null there.
     */
    public static void start(Context caller, PicDetail pic) {
        Intent intent = new Intent(caller, FullImageActivity.class);
        intent.putExtra("activity_extra_pic_detail", pic);
        caller.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFullImageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // pic must be read before setupToolbar and the Glide call, since both dereference it.
        pic = getIntent().getParcelableExtra("activity_extra_pic_detail");
        setupToolbar();
        // The memory cache is skipped while disk caching stays on, so reopening a picture decodes
        // it again from disk. RGB_565 stores 2 bytes per pixel instead of 4, at the cost of alpha
        // and some colour depth.
        Glide.with(this)
                .load(pic.getUri())
                .placeholder(R.drawable.ic_weather)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .onlyRetrieveFromCache(false)
                .format(DecodeFormat.PREFER_RGB_565)
                .transition(new DrawableTransitionOptions().crossFade(150))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        //計算縮放比例
                        double scale;
                        int height = bitmap.getHeight(),
                                width = bitmap.getWidth();
                        // Only the longer side decides the scale: 1600x1200 gives 800/1600 = 0.5,
                        // so 800x600. 600x400 keeps a scale of 1. The int cast truncates, so
                        // 1000x333 becomes 800x266.
                        if (Math.max(height, width) > 800)
                            scale = 800. / Math.max(height, width);
                        else
                            scale = 1;
                        // With filtering off, scaling picks the nearest pixels, which is faster
                        // but can look blockier than filtered scaling.
                        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), false);
                        Logger.log("image height:%s width:%s", bitmap.getHeight(), bitmap.getWidth());
                        Logger.log("bitmapResized height:%s width:%s", bitmapResized.getHeight(), bitmapResized.getWidth());
                        binding.photoView.setImageBitmap(bitmapResized);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    private void setupToolbar() {
        binding.appbar.toolbar.setTitle(pic.getTitle());
        binding.appbar.toolbar.setTitleTextColor(getResources().getColor(R.color.md_white_1000));
        binding.appbar.toolbar.setNavigationIcon(R.drawable.ic_chevron_left);
        setSupportActionBar(binding.appbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The listener is set after setSupportActionBar because installing the action bar sets its
        // own navigation handler, which would replace one attached earlier.
        binding.appbar.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * The back arrow simply finishes this activity, returning to whatever started it rather than
     * navigating to a declared parent.
     */
    private void onNavigationClick(View view) {
        finish();
    }
}
