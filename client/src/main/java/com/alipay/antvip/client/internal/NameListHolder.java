/*
 * Wraps a list of domain names and keeps a hash-set copy of it for constant-time checks of whether
 * a name is in the list.
 */
package com.alipay.antvip.client.internal;

import com.alipay.antvip.common.exception.DomainNotFoundException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NameListHolder {
    private final List<String> nameList;
    
    private final Set<String> nameListSet;

    public NameListHolder(List<String> nameList) {
        this.nameList = nameList;
        // The set is copied once here, so later changes to the passed list show up in getNameList
        // but not in contains or checkContains.
        nameListSet = new HashSet<String>(nameList);
    }

    public List<String> getNameList() {
        return nameList;
    }
    
    public boolean contains(String domainName) {
        return nameListSet.contains(domainName);
    }
    
    /**
     * Throws instead of returning false, for callers that must stop on a name that is not in the
     * list.
     */
    public void checkContains(String domainName) throws DomainNotFoundException {
        if (!nameListSet.contains(domainName)) {
            throw new DomainNotFoundException(domainName);
        }
    }

}
