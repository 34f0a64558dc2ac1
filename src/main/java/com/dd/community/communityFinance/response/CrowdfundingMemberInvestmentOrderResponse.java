/*
 * Serializable wrapper whose field shares the name appointment_list with
 * CrowdfundingAppointmentResponse but holds CrowdfundingMemberInvestmentOrderEntity items; the
 * getter returns the stored list itself.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingMemberInvestmentOrderEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdfundingMemberInvestmentOrderResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<CrowdfundingMemberInvestmentOrderEntity> appointment_list;

    public ArrayList<CrowdfundingMemberInvestmentOrderEntity> getAppointment_list() {
        return appointment_list;
    }

    public void setAppointment_list(ArrayList<CrowdfundingMemberInvestmentOrderEntity> appointment_list) {
        this.appointment_list = appointment_list;
    }
}
