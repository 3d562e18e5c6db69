/*
 * Binds hourly forecast entries into a RecyclerView, one row each, inflating item_forecast and
 * filling its time, symbol and temperature text views. setList swaps the backing list and redraws
 * every row. onBindViewHolder reads each entry by position through getItem and formats its fields
 * with WeatherUtils.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.WeatherUtils;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;

/**
 * The two-day list, one slot each: its time label, weather symbol and temperature.
 */
public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastHolder> {

  /**
   * Held by reference and not copied, so changes made to this list elsewhere show only after
   * setList or another notify call.
   */
  private List<HourlyForecast> list;

  public ForecastAdapter(List<HourlyForecast> list) {
    this.list = list;
  }

  /** Shows the given list in place of the current one; null shows none. */
  public void setList(List<HourlyForecast> list) {
    this.list = list == null ? new ArrayList<>() : list;
    // No diff is computed between the old and new lists, so every visible row is rebound.
    notifyDataSetChanged();
  }

  public HourlyForecast getItem(int position) {
    return list.get(position);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  @NonNull
  @Override
  public ForecastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forecast, parent, false);
    return new ForecastHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ForecastHolder holder, int position) {
    HourlyForecast forecast = getItem(position);
    // The time label gets the date as stored, while the symbol lookup below gets a trimmed date.
    holder.timeView.setText(WeatherUtils.getTimeLabel(forecast.getDate()));
    // wxCode and date are trimmed first, so whitespace around stored values does not change the
    // symbol chosen.
    holder.iconView.setText(
        WeatherUtils.getWeatherIconText(
            holder.itemView.getContext(), forecast.getWxCode().trim(), forecast.getDate().trim()));
    // The temperature is passed as the argument of the weather_temp_value format string.
    holder.tempView.setText(
        holder.itemView.getContext().getString(R.string.weather_temp_value, forecast.getT()));
  }

  /**
   * Caches the three text views so that binding does not search the view tree each time.
   */
  static class ForecastHolder extends RecyclerView.ViewHolder {
    final TextView timeView;
    final TextView iconView;
    final TextView tempView;

    ForecastHolder(View itemView) {
      super(itemView);
      timeView = itemView.findViewById(R.id.tv_time);
      iconView = itemView.findViewById(R.id.tv_icon);
      tempView = itemView.findViewById(R.id.tv_temp);
    }
  }
}
