/*
 * Holds one MutableLiveData of TitleItem per view model, for screens to share.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.model.TitleItem;

public class SettingsViewModel extends AndroidViewModel {

    private MutableLiveData<TitleItem> statusLiveData;

    public SettingsViewModel(Application application) {
        super(application);

    }

    /**
     * Creates the holder on the first call and returns the same object afterwards, so every caller
     * observes and posts to one value.
     */
    public MutableLiveData<TitleItem> getStatus() {
        if (statusLiveData == null) {
            statusLiveData = new MutableLiveData<>();
        }
        return statusLiveData;
    }

}
