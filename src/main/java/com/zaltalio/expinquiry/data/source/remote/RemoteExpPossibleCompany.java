/*
 * Holds an express number with a list of string pairs received from the remote side, and converts
 * both into the local ExpPossibleCompany model.
 */
package com.zaltalio.expinquiry.data.source.remote;

import android.support.v4.util.Pair;

import com.zaltalio.expinquiry.data.ExpPossibleCompany;

import java.util.List;

public class RemoteExpPossibleCompany {

    private String expNumber;
    private List<Pair<String, String>> possibleCompanies;

    public String getExpNumber() {
        return expNumber;
    }

    public void setExpNumber(String expNumber) {
        this.expNumber = expNumber;
    }

    public List<Pair<String, String>> getPossibleCompanies() {
        return possibleCompanies;
    }

    public void setPossibleCompanies(List<Pair<String, String>> possibleCompanies) {
        this.possibleCompanies = possibleCompanies;
    }

    /**
     * Copies both fields as they are into a new ExpPossibleCompany; null values carry over, and
     * nothing is checked or changed.
     */
    public ExpPossibleCompany toLocal(){
        ExpPossibleCompany expPossibleCompany = new ExpPossibleCompany();
        expPossibleCompany.setExpNumber(expNumber);
        expPossibleCompany.setPossibleCompanies(possibleCompanies);
        return expPossibleCompany;
    }

    /**
     * Debug text only; it includes the whole pairs list.
     */
    @Override
    public String toString() {
        return "RemoteExpPossibleCompany{" +
                "expNumber='" + expNumber + '\'' +
                ", possibleCompanies=" + possibleCompanies +
                '}';
    }
}
