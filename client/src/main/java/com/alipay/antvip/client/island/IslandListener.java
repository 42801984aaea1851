/*
 * Told when the VipServers report that this client's IDC (island) or city (city island) has been
 * cut off, and when it is joined again. Calls come one at a time, in the order the changes arrive.
 */
package com.alipay.antvip.client.island;

public interface IslandListener {

    void onIsland();

    void outIsland();

    void onCityIsland();

    void outCityIsland();
}
