/*
 * RecyclerView adapter that turns a DeviceBenchmark into two fixed rows: Bluetooth compatibility
 * at position 0 and audio performance at position 1. The constructor loads every label array from
 * resources once. Binding then fills each row's icon and title by position and picks a status
 * label and a description. Both are taken from parallel arrays indexed by how good the benchmark
 * result is. The resource arrays must be ordered from worst to best to match the indices used in
 * the switches.
 */
package com.studio.advancemusic.editor.activities.benchmark;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.djit.android.sdk.end.benchmark.device.DeviceBenchmark;
import com.studio.advancemusic.editor.R;

class BenchmarkAdapter extends RecyclerView.Adapter<BenchmarkAdapter.BenchmarkViewHolder> {

    /**
     * Icons indexed by row position: index 0 for the Bluetooth row and index 1 for the audio row.
     */
    private final int[] backgroundResIds = {
        R.drawable.settings_perf_bluetooth_ic, R.drawable.settings_perf_audio_ic
    };

    private final Context context;
    private DeviceBenchmark benchmarkResult;

    /**
     * Row titles indexed by row position, so the array needs at least two entries.
     */
    private String[] categoryTitles;
    /**
     * Value and description arrays are parallel: the same index gives the short status and its
     * longer text, from 0 for the worst result up to the best.
     */
    private final String[] bluetoothValues;
    private final String[] bluetoothDescriptions;
    private final String[] audioValues;
    private final String[] audioDescriptions;

    public BenchmarkAdapter(Context context, DeviceBenchmark benchmarkResult) {
        this.context = context;
        this.benchmarkResult = benchmarkResult;

        Resources resources = context.getResources();
        categoryTitles = resources.getStringArray(R.array.benchmark_category);
        bluetoothValues = resources.getStringArray(R.array.benchmark_bluetooth_value);
        bluetoothDescriptions = resources.getStringArray(R.array.benchmark_bluetooth_description);
        audioValues = resources.getStringArray(R.array.benchmark_audio_value);
        audioDescriptions = resources.getStringArray(R.array.benchmark_audio_description);
    }

    @Override
    public BenchmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_benchmark, parent, false);
        return new BenchmarkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BenchmarkViewHolder benchmarkViewHolder, int position) {
        // Positions outside 0 and 1 bind nothing; getItemCount keeps positions inside that range.
        switch (position) {
            case 0:
                bindBluetoothStatus(benchmarkViewHolder);
                break;
            case 1:
                bindAudioStatus(benchmarkViewHolder);
                break;
        }
    }

    private void bindBluetoothStatus(BenchmarkViewHolder holder) {
        holder.image.setBackgroundResource(backgroundResIds[0]);
        holder.titleView.setText(categoryTitles[0]);

        DeviceBenchmark.BluetoothCompatibility status = benchmarkResult.getBluetoothCompatibility();
        // Bluetooth uses three levels: NOT_COMPATIBLE maps to 0, COMPATIBLE to 1 and LOW_LATENCY
        // to 2. The Bluetooth arrays therefore need at least three entries, or LOW_LATENCY throws
        // ArrayIndexOutOfBoundsException.
        switch (status) {
            case LOW_LATENCY:
                holder.statusView.setText(bluetoothValues[2]);
                holder.descriptionView.setText(bluetoothDescriptions[2]);
                break;
            case COMPATIBLE:
                holder.statusView.setText(bluetoothValues[1]);
                holder.descriptionView.setText(bluetoothDescriptions[1]);
                break;
            case NOT_COMPATIBLE:
                holder.statusView.setText(bluetoothValues[0]);
                holder.descriptionView.setText(bluetoothDescriptions[0]);
                break;
        }
    }

    private void bindAudioStatus(BenchmarkViewHolder holder) {
        holder.image.setBackgroundResource(backgroundResIds[1]);
        holder.titleView.setText(categoryTitles[1]);

        DeviceBenchmark.AudioPerformance status = benchmarkResult.getAudioPerformance();
        // Audio uses four levels from NOT_COMPATIBLE at 0 to OPTIMUM at 3. For example,
        // SATISFACTORY shows audioValues[2] and audioDescriptions[2], so the audio arrays need
        // four entries.
        switch (status) {
            case OPTIMUM:
                holder.statusView.setText(audioValues[3]);
                holder.descriptionView.setText(audioDescriptions[3]);
                break;
            case SATISFACTORY:
                holder.statusView.setText(audioValues[2]);
                holder.descriptionView.setText(audioDescriptions[2]);
                break;
            case LIMITED:
                holder.statusView.setText(audioValues[1]);
                holder.descriptionView.setText(audioDescriptions[1]);
                break;
            case NOT_COMPATIBLE:
                holder.statusView.setText(audioValues[0]);
                holder.descriptionView.setText(audioDescriptions[0]);
                break;
        }
    }

    /**
     * Fixed at two rows to match the two cases in onBindViewHolder; adding a category means
     * changing both places and the icon and title arrays.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Caches the four views of one row once at creation, so binding does not have to search the
     * view tree again.
     */
    public class BenchmarkViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView titleView;
        public TextView statusView;
        public TextView descriptionView;

        public BenchmarkViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.img_benchmark);
            titleView = (TextView) itemView.findViewById(R.id.tv_bench_title);
            statusView = (TextView) itemView.findViewById(R.id.tv_bench_status);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_bench_description);
        }
    }
}
