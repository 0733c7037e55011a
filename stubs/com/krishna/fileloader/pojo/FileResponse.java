// Stand-in for the file loader library (com.krishna.fileloader), which no reachable registry
// serves: only the members this app calls.
package com.krishna.fileloader.pojo;

/**
 * The result of a download: for asFile, the file written.
 */
public class FileResponse<T> {

    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
