package source;

/**
 * What a Holder hands back.
 */
public interface Source {
}
