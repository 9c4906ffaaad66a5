/*
 * Holds a doctor id and a team id.
 */
package com.ellafen.demo.api.request;

public class ReqTeamDoctor {
    public String doctorId;
    public String teamId;

    /**
     * Sets only teamId; doctorId stays null unless assigned.
     */
    public static ReqTeamDoctor create(String teamId) {
        ReqTeamDoctor req= new ReqTeamDoctor();
        req.teamId=teamId;
        return req;
    }
}
