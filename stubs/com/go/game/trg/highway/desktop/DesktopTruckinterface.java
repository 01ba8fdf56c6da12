// Stand-in for the phone (stubs/): ads, share sheet and store links only print the request.
package com.go.game.trg.highway.desktop;

import com.go.game.trg.highway.GameManage.Truckinterface;

/**
 * Desktop stand-in for the phone's ads, share sheet and store links: no ad service, no store, it
 * only prints each request.
 */
public class DesktopTruckinterface implements Truckinterface {

    @Override
    public void Appshare() {
        System.out.println("platform: share the game");
    }

    @Override
    public void bannerad() {
        System.out.println("platform: banner ad shown");
    }

    @Override
    public void hidebannerad() {
        System.out.println("platform: banner ad hidden");
    }

    @Override
    public void IntetalAd() {
        System.out.println("platform: interstitial ad");
    }

    @Override
    public void directlink() {
        System.out.println("platform: open the rate link");
    }

    @Override
    public void moreapp() {
        System.out.println("platform: open more apps");
    }
}
