// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: m is RequestManagerTreeNode, the request managers below one.
package e.c.a.p;

public interface m extends com.bumptech.glide.manager.RequestManagerTreeNode {
}
