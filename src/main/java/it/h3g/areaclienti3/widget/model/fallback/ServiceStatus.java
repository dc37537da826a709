/*
 * Carries two display lines and a status text for a fallback service state, filled through setters
 * rather than by JSON key mapping.
 */
package it.h3g.areaclienti3.widget.model.fallback;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class ServiceStatus extends BaseResponse implements Serializable {
    private String firstLine;
    private String secondLine;
    private String status;
    private boolean enabled = false;

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    /**
     * Stores the argument behind a fixed prefix, so "offline" reads back as "La mia area -
     * offline", and null reads back as "La mia area - null".
     */
    public void setStatus(String status) {
        this.status = "La mia area - " + status;
    }

    public String getStatus() {
        return status;
    }

}
