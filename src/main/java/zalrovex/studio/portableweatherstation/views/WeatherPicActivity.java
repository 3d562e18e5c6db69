/*
 * Lists pictures in a two-column grid, read from the "pics" document of the Firestore "weather"
 * collection. onCreate builds the toolbar, the grid adapter and pull-to-refresh. onResume and each
 * pull start a load, and onPicsLoaded stops the spinner, maps the document to PicGallery and hands
 * its list to the adapter. Tapping a picture opens it in FullImageActivity.
 */
package zalrovex.studio.portableweatherstation.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.PicAdapter;

import app.ui.binding.ActivityWeatherPicBinding;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.models.PicDetail;
import zalrovex.studio.portableweatherstation.models.PicGallery;

import java.util.ArrayList;
import java.util.List;

import tasks.LocationSyncTask;

import timber.log.Timber;

public class WeatherPicActivity extends AppCompatActivity {

  private ActivityWeatherPicBinding binding;

  private PicAdapter adapter;
  /**
   * Starts empty and is handed to the adapter at setup; each successful load then points the field
   * at a new list.
   */
  private List<PicDetail> pics = new ArrayList<>();

  private void setupToolbar() {
    binding.appbar.toolbar.setTitle("\u885b\u661f\u96f2\u5716");
    binding.appbar.toolbar.setTitleTextColor(getResources().getColor(R.color.md_white_1000));
    binding.appbar.toolbar.setNavigationIcon(R.drawable.ic_chevron_left);
    setSupportActionBar(binding.appbar.toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    binding.appbar.toolbar.setNavigationOnClickListener(this::onNavigationClick);
  }

  private void onPicsLoaded(Task<DocumentSnapshot> task) {
    // The spinner is stopped before any check, so it ends on success, on a missing document and on
    // failure alike.
    binding.layoutSwipe.setRefreshing(false);
    if (task.isSuccessful()) {
      DocumentSnapshot document = task.getResult();
      if (document.exists()) {
        // Empties the old list object, the one the adapter was built with, before the field is
        // pointed at the new one.
        pics.clear();
        Timber.d("DocumentSnapshot data: %s", document.getData());
        // After this the field no longer refers to the list passed to the PicAdapter constructor,
        // so the new list must be handed over through setList.
        pics = document.toObject(PicGallery.class).pics;
        adapter.setList(pics);
      } else {
        Timber.d("No such document");
      }
    } else {
      Timber.e(task.getException());
    }
  }

  private void onPicItemClick(PicAdapter baseAdapter, View view, int position) {
    // The picture is taken from the adapter at the tapped position and passed to
    // FullImageActivity.
    FullImageActivity.start(this, adapter.getItem(position));
  }

  private void onRefresh() {
    // Each pull runs a LocationSyncTask and then starts a fresh picture load.
    new LocationSyncTask(this).execute();
    loadPics();
  }

  private void onNavigationClick(View view) {
    finish();
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, WeatherPicActivity.class);
    context.startActivity(starter);
  }

  private void loadPics() {
    // The completion listener runs once the get finishes, whether it succeeded or failed, so
    // onPicsLoaded must check task.isSuccessful itself.
    FirebaseFirestore.getInstance()
        .collection("weather")
        .document("pics")
        .get()
        .addOnCompleteListener(this::onPicsLoaded);
  }

  private void setupRecyclerView() {
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setHasFixedSize(true);
    // The adapter must exist before any load completes, since onPicsLoaded calls adapter.setList;
    // onCreate builds it before onResume starts the first load.
    adapter = new PicAdapter(pics);
    adapter.setOnItemClickListener(this::onPicItemClick);
    binding.recyclerView.setAdapter(adapter);
    adapter.setEmptyView(R.layout.view_empty);
  }

  private void setupSwipeRefresh() {
    binding.layoutSwipe.setColorSchemeResources(R.color.primaryColor);
    binding.layoutSwipe.setOnRefreshListener(this::onRefresh);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityWeatherPicBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupToolbar();
    setupRecyclerView();
    setupSwipeRefresh();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading here rather than in onCreate refreshes the grid every time the activity returns to
    // the foreground.
    loadPics();
  }
}
