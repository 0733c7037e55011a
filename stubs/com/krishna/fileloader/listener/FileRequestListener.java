// Stand-in for the file loader library (com.krishna.fileloader), which no reachable registry
// serves: only the members this app calls.
package com.krishna.fileloader.listener;

import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

/**
 * Told on the main thread how a download ended.
 */
public interface FileRequestListener<T> {
    void onLoad(FileLoadRequest request, FileResponse<T> response);

    void onError(FileLoadRequest request, Throwable t);
}
