package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;

import app.entity.AiMessage;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import j7.g_2;

/**
 * Builds its paged stream of AI messages once, in the constructor.
 */
public class MediaViewModel extends AndroidViewModel {
    public g_2<L_2<AiMessage>> mediaResults;
    private Database2 database;
    private Context context;

    public MediaViewModel(Application application) {
        super(application);
        context = application.getApplicationContext();
        database = Database2.getInstance(context);
        loadMedia();
    }

    private void loadMedia() {
        J_2<?, AiMessage> factory = new J_2<>(
                new K_2(15, 5, false),
                () -> createMediaSource()
        );

        mediaResults = B0.a_2.b(factory);
        B0.a_2.a(mediaResults, ViewModelKt.getViewModelScope(this));
    }

    private Q_2 createMediaSource() {
        return database.getAiDao().getAll();
    }
}
