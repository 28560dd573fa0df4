/*
 * Screen that shows the device benchmark results as a two-row list under a toolbar. onCreate sets
 * the layout first, because both setup steps look up views in it. It then builds a fresh
 * DeviceBenchmark for this context and hands it to the adapter, which reads it when the rows are
 * bound.
 */
package com.studio.advancemusic.editor.activities.benchmark;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.djit.android.sdk.end.benchmark.device.DeviceBenchmark;
import com.studio.advancemusic.editor.R;

public class BenchmarkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benchmark);

        setupToolbar();
        // A new DeviceBenchmark is made each time the activity is created, for example after a
        // rotation, and is not kept anywhere.
        setupBenchmarkList(new DeviceBenchmark(this));
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was set as the action bar on
        // the line before.
        getSupportActionBar().setTitle(getResources().getString(R.string.settings_benchmark_device));

        // The toolbar's navigation icon closes the screen, the same as going back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupBenchmarkList(DeviceBenchmark benchmarkResult) {
        RecyclerView benchmarkList = (RecyclerView) findViewById(R.id.list_benchmark);
        benchmarkList.setLayoutManager(new LinearLayoutManager(this));

        BenchmarkAdapter benchmarkAdapter = new BenchmarkAdapter(this, benchmarkResult);
        benchmarkList.setAdapter(benchmarkAdapter);
    }
}
