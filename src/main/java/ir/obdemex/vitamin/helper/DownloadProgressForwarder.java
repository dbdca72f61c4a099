/*
 * Passes each transferred percent from HttpDownloadUtility straight to
 * DownloadHelper.publishProgress, adding nothing of its own.
 */
package ir.obdemex.vitamin.helper;

class DownloadProgressForwarder implements HttpDownloadUtility.downloadListener {

    final DownloadHelper helper;

    DownloadProgressForwarder(final DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void transferred(final int percent) {
        helper.publishProgress(percent);
    }
}
