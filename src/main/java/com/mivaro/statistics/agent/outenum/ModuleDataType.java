package com.mivaro.statistics.agent.outenum;

/**
 * The point of a module's timing that a setModuleInitTimeData call marks.
 */
public enum ModuleDataType {
    LOAD_START,
    LOAD_END,
    RENDER_START,
    RENDER_END,
    INTERACTIVE_START,
    INTERACTIVE_END,
    COST1,
    COST2,
    END
}
