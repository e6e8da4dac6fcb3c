package com.mivaro.epa.sminip.snf;

import com.mivaro.epa.sminip.snf.module.interfaces.SNFCommonUtilsInterface;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFLoginInterface;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFNavigatorInterface;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFRequestInterface;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFSwitchInterface;

/**
 * Holds the five host-supplied implementations and can only be created through Builder. Any
 * interface never set on the builder stays null, so callers of these getters must handle null.
 */
public class SNFConfig {

    private SNFNavigatorInterface snfNavigatorInterface;
    private SNFSwitchInterface snfSwitchInterface;
    private SNFLoginInterface snfLoginInterface;
    private SNFRequestInterface snfRequestInterface;
    private SNFCommonUtilsInterface snfCommonUtilsInterface;

    public SNFCommonUtilsInterface getSnfCommonUtilsInterface() {
        return snfCommonUtilsInterface;
    }

    public SNFLoginInterface getSnfLoginInterface() {
        return snfLoginInterface;
    }

    public SNFNavigatorInterface getSnfNavigatorInterface() {
        return snfNavigatorInterface;
    }

    public SNFRequestInterface getSnfRequestInterface() {
        return snfRequestInterface;
    }

    public SNFSwitchInterface getSnfSwitchInterface() {
        return snfSwitchInterface;
    }

    /**
     * Copies the builder's references at build time. Setter calls made on the same builder
     * afterwards do not change a config that was already built.
     */
    private SNFConfig(Builder builder) {
        snfNavigatorInterface = builder.snfNavigatorInterface;
        snfSwitchInterface = builder.snfSwitchInterface;
        snfLoginInterface = builder.snfLoginInterface;
        snfRequestInterface = builder.snfRequestInterface;
        snfCommonUtilsInterface = builder.snfCommonUtilsInterface;
    }

    /**
     * Each setter returns this so calls can be chained. Setting the same interface twice keeps the
     * last value.
     */
    public static class Builder {

        private SNFNavigatorInterface snfNavigatorInterface;
        private SNFSwitchInterface snfSwitchInterface;
        private SNFLoginInterface snfLoginInterface;
        private SNFRequestInterface snfRequestInterface;
        private SNFCommonUtilsInterface snfCommonUtilsInterface;


        /**
         * Can be called more than once. Each call returns a new config from the builder's state at
         * that moment.
         */
        public SNFConfig build() {
            return new SNFConfig(this);
        }

        public Builder setSnfCommonUtilsInterface(SNFCommonUtilsInterface snfCommonUtilsInterface) {
            this.snfCommonUtilsInterface = snfCommonUtilsInterface;
            return this;
        }

        public Builder setSnfLoginInterface(SNFLoginInterface snfLoginInterface) {
            this.snfLoginInterface = snfLoginInterface;
            return this;
        }

        public Builder setSnfNavigatorInterface(SNFNavigatorInterface snfNavigatorInterface) {
            this.snfNavigatorInterface = snfNavigatorInterface;
            return this;
        }

        public Builder setSnfRequestInterface(SNFRequestInterface snfRequestInterface) {
            this.snfRequestInterface = snfRequestInterface;
            return this;
        }

        public Builder setSnfSwitchInterface(SNFSwitchInterface snfSwitchInterface) {
            this.snfSwitchInterface = snfSwitchInterface;
            return this;
        }


    }

}
