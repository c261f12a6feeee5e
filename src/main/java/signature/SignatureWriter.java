package signature;

/**
 * A {@link SignatureVisitor} that generates signatures in its {@link #toString()} method.
 */
public class SignatureWriter extends SignatureVisitor {

    /**
     * Whether a formal type parameter section is currently open.
     */
    public boolean hasFormals;
    /**
     * Indicates if the signature contains method parameter types.
     */
    public boolean hasArguments;
    /**
     * The stack used to keep track of type arguments. See {@link #endArguments}.
     */
    public int argumentStack;
    /**
     * The builder used to construct the signatures.
     */
    public final StringBuilder buffer;

    // -----------------------------------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------------------------------

    /**
     * Constructs a new {@link SignatureWriter} object.
     */
    public SignatureWriter() {
        super(589824);
        this.buffer = new StringBuilder();
    }

    // -----------------------------------------------------------------------------------------------
    // Implementation of the SignatureVisitor abstract class
    // -----------------------------------------------------------------------------------------------

    @Override
    public void visitFormalTypeParameter(final String name) {
        // '<' is written with the first formal; endFormals writes the matching '>'.
        if (!hasFormals) {
            hasFormals = true;
            buffer.append('<');
        }
        buffer.append(name);
        buffer.append(':');
    }

    @Override
    public SignatureVisitor visitClassBound() {
        // Adds nothing, because the ':' before the class bound was already written with the name.
        return this;
    }

    @Override
    public SignatureVisitor visitInterfaceBound() {
        // Writes one extra ':' per interface bound, giving "T::Ljava/lang/Comparable;" when there
        // is no class bound.
        buffer.append(':');
        return this;
    }

    @Override
    public SignatureVisitor visitParameterType() {
        endFormals();
        if (!hasArguments) {
            hasArguments = true;
            buffer.append('(');
        }
        return this;
    }

    @Override
    public SignatureVisitor visitReturnType() {
        // Writes '(' itself when there were no parameters, so a method with no arguments gives
        // "()V".
        endFormals();
        if (!hasArguments) {
            buffer.append('(');
        }
        buffer.append(')');
        return this;
    }

    @Override
    public void visitBaseType(final char descriptor) {
        buffer.append(descriptor);
    }

    @Override
    public SignatureVisitor visitArrayType() {
        buffer.append('[');
        return this;
    }

    @Override
    public SignatureVisitor visitSuperclass() {
        // Closes any formal type parameters first, as in
        // "<T:Ljava/lang/Object;>Ljava/lang/Object;".
        endFormals();
        return this;
    }

    @Override
    public SignatureVisitor visitTypeArgument(final char wildcard) {
        // When the low bit of argumentStack is set, this class type's '<' is already open.
        if (argumentStack % 2 == 0) {
            argumentStack |= 1;
            buffer.append('<');
        }
        if (wildcard != '=') {
            buffer.append(wildcard);
        }
        return this;
    }

    @Override
    public SignatureVisitor visitInterface() {
        // Class types end in ';', so interfaces need no separator.
        return this;
    }

    @Override
    public SignatureVisitor visitExceptionType() {
        // '^' marks each exception type.
        buffer.append('^');
        return this;
    }

    @Override
    public void visitClassType(final String name) {
        buffer.append('L');
        buffer.append(name);
        // Pushes 'false' on the stack: no '<' has been opened yet for this type.
        argumentStack *= 2;
    }

    @Override
    public void visitInnerClassType(final String name) {
        // Closes the outer type's arguments and pops its level before pushing a level for the
        // inner class.
        endArguments();
        buffer.append('.');
        buffer.append(name);
        // Pushes 'false' on the stack: no '<' has been opened yet for this type.
        argumentStack *= 2;
    }

    @Override
    public void visitTypeArgument() {
        if (argumentStack % 2 == 0) {
            argumentStack |= 1;
            buffer.append('<');
        }
        buffer.append('*');
    }

    @Override
    public void visitEnd() {
        endArguments();
        buffer.append(';');
    }

    @Override
    public void visitTypeVariable(final String name) {
        buffer.append('T');
        buffer.append(name);
        buffer.append(';');
    }

    // -----------------------------------------------------------------------------------------------
    // Utility methods
    // -----------------------------------------------------------------------------------------------

    /**
     * Ends the current type arguments sequence, if it needs to be ended.
     */
    public final void endArguments() {
        // The top of this stack indicates if the last '<' needs to be closed.
        if (argumentStack % 2 == 1) {
            buffer.append('>');
        }
        // Pops one level. For "Ljava/util/Map<TK;Ljava/util/List<TV;>;>;" the stack goes 0, 1, 2,
        // 3; then each visitEnd writes '>' and halves it, to 1, then 0.
        argumentStack /= 2;
    }

    /**
     * Ends the formal type parameters section, if any has been started.
     */
    public final void endFormals() {
        if (hasFormals) {
            hasFormals = false;
            buffer.append('>');
        }
    }

    /**
     * Returns the signature built so far.
     *
     * @return A {@link String}.
     */
    @Override
    public String toString() {
        return buffer.toString();
    }
}
