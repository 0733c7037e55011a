// Stand-in for the file loader library (com.krishna.fileloader), which no reachable registry
// serves: only the members this app calls.
package com.krishna.fileloader.request;

/**
 * What was asked for: the url and the directory it goes to.
 */
public class FileLoadRequest {

    private final String url;
    private final String directoryName;
    private final int directoryType;

    public FileLoadRequest(String url, String directoryName, int directoryType) {
        this.url = url;
        this.directoryName = directoryName;
        this.directoryType = directoryType;
    }

    @Override
    public String toString() {
        return "FileLoadRequest{url=" + url + ", directory=" + directoryName
                + ", type=" + directoryType + "}";
    }
}
