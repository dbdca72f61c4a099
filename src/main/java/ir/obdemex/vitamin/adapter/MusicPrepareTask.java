package ir.obdemex.vitamin.adapter;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Loads and prepares the player off the UI thread, because prepare() blocks until the source is
 * ready.
 */
class MusicPrepareTask extends AsyncTask<String, String, Boolean> {
    final newListViewMusicList adapter;
    newListViewMusicList.onMusicFinish finishCallback;

    public MusicPrepareTask(newListViewMusicList adapter, newListViewMusicList.onMusicFinish finishCallback) {
        super();
        this.adapter = adapter;
        this.finishCallback = finishCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean prepared;
        // Each caught failure is logged and reported as false.
        try {
            adapter.player.setDataSource(params[0]);
            adapter.player.setOnCompletionListener(new MusicCompletionListener(this));
            adapter.player.prepare();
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
        // MusicCompletionListener or a stopping tap resets the player and sets it back to true. A
        // failed prepare ends as a finished track does: the player idle and the row reset.
        if (aBoolean) {
            adapter.player.start();
            adapter.enabled = false;
        } else {
            adapter.enabled = true;
            adapter.isPlaying = false;
            adapter.player.reset();
            finishCallback.finish(false);
        }
    }
}
