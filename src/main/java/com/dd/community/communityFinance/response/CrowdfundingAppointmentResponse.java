/*
 * Serializable wrapper around an ArrayList of CrowdfundingAppointmentEntity items;
 * getAppointment_list returns the stored list itself, not a copy, and it is null until set.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingAppointmentEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdfundingAppointmentResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<CrowdfundingAppointmentEntity> appointment_list;

    public ArrayList<CrowdfundingAppointmentEntity> getAppointment_list() {
        return appointment_list;
    }

    public void setAppointment_list(ArrayList<CrowdfundingAppointmentEntity> appointment_list) {
        this.appointment_list = appointment_list;
    }
}
