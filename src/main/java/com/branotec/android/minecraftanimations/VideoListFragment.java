/*
 * Holds its adapter in a field of type A, so each activity reads its own adapter type without
 * casting.
 */
package com.branotec.android.minecraftanimations;

import android.app.ListFragment;
import android.widget.ListAdapter;

/**
 * The list of a video screen. Its activity sets the adapter and registers the list's listeners.
 */
public class VideoListFragment<A extends ListAdapter> extends ListFragment {
    A adapter;
}
