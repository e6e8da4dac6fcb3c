package etc.obu.data;

/**
 * Has no fields or methods beyond those of Object.
 */
public class Placeholder {
}
