// Replaces com.google.android.libraries.places.widget.AutocompleteActivity (Places SDK): a search field whose text is looked up with the platform Geocoder; a tapped result is returned as the place.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private final List<Address> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setHint("Cari lokasi");
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(list);
        setContentView(root);

        query.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        list.setOnItemClickListener((parent, view, position, id) -> pick(results.get(position)));
    }

    private void search(String text) {
        results.clear();
        adapter.clear();
        try {
            List<Address> found = new Geocoder(this).getFromLocationName(text, 5);
            if (found != null) results.addAll(found);
        } catch (IOException e) {
            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_ERROR, e.getMessage()));
            finish();
            return;
        }
        for (Address a : results) adapter.add(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName());
    }

    private void pick(Address a) {
        String name = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
        // The id is the coordinates written as "lat,lng", not a Places place ID.
        setResult(RESULT_OK, new Intent()
                .putExtra(Autocomplete.EXTRA_ID, a.getLatitude() + "," + a.getLongitude())
                .putExtra(Autocomplete.EXTRA_NAME, name)
                .putExtra(Autocomplete.EXTRA_LAT, a.getLatitude())
                .putExtra(Autocomplete.EXTRA_LNG, a.getLongitude()));
        finish();
    }
}
