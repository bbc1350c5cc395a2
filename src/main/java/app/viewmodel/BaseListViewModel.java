/*
 * AndroidViewModel with no state of its own: it only passes the Application to its superclass.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseListViewModel extends AndroidViewModel {
    public BaseListViewModel(Application application) {
        super(application);
    }
}
