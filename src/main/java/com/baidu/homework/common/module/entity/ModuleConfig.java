/*
 * Holds the module list and looks up an entry by id.
 */
package com.baidu.homework.common.module.entity;

import java.util.ArrayList;
import java.util.List;

public class ModuleConfig {
    /**
     * 模块集合
     */
    private List<ModuleItem> modules = new ArrayList<ModuleItem>();

    /**
     * Returns the first entry whose id equals the argument, skipping entries with a null id. A
     * null argument or no match returns null.
     */
    public ModuleItem findModule(String id) {
        if (modules != null) {
            for (ModuleItem module : modules) {
                if (module.id != null && module.id.equals(id)) {
                    return module;
                }
            }
        }
        return null;
    }

    public List<ModuleItem> getModules() {
        return modules;
    }

    public void setModules(List<ModuleItem> modules) {
        this.modules = modules;
    }

}
