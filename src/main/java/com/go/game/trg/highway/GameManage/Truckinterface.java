/*
 * Callbacks that GameManager implements by forwarding each one to a registered implementation.
 */
package com.go.game.trg.highway.GameManage;

public interface Truckinterface {
     public void Appshare();
     public void bannerad();
     public void hidebannerad();
     public void IntetalAd();
     public void directlink();
     public void moreapp();
}
