package ir.obdemex.vitamin.adapter;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Prepares the list player off the UI thread, because prepare() blocks until the source is loaded.
 */
class MusicListPrepareTask extends AsyncTask<String, String, Boolean> {
    final ListViewMusicList list;

    public MusicListPrepareTask(ListViewMusicList list) {
        super();
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean prepared;
        // Each caught failure is logged and yields false.
        try {
            list.player.setDataSource(params[0]);
            list.player.setOnCompletionListener(new MusicListCompletionListener(this));
            list.player.prepare();
            prepared = true;
        } catch (IllegalArgumentException e) {
            prepared = false;
            e.printStackTrace();
        } catch (SecurityException e) {
            prepared = false;
            e.printStackTrace();
        } catch (IllegalStateException e) {
            prepared = false;
            e.printStackTrace();
        } catch (IOException e) {
            prepared = false;
            e.printStackTrace();
        }
        return prepared;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Runs on the UI thread. Only a prepared player is started; enabled stays false until
        // MusicListCompletionListener or a stopping tap resets the player. A failed prepare ends
        // as a finished track does, with the player idle.
        if (aBoolean) {
            list.player.start();
            list.enabled = false;
        } else {
            list.enabled = true;
            list.paused = false;
            list.player.reset();
        }
    }
}
