// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core):
// com.google.android.exoplayer2.trackselection.DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Track selector holding its selection parameters. No track selection happens here (there is no
 * ExoPlayer); the app only builds default parameters and keeps them in its saved state.
 */
public class DefaultTrackSelector {

    private final Parameters parameters = new ParametersBuilder().build();

    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Selection constraints. Only the defaults are ever built, so there is nothing to carry; it is
     * Parcelable so it can go into a saved-state Bundle.
     */
    public static final class Parameters implements Parcelable {

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters();
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };

        Parameters() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing and reads back defaults; ExoPlayer's Parameters parcels every setting.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /** Builds {@link Parameters}; starts from the defaults. */
    public static final class ParametersBuilder {

        public Parameters build() {
            return new Parameters();
        }
    }
}
