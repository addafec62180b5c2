// Stand-in for brigadier's command tree nodes: a literal (type null) or a typed argument, with its children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this(name, type);
        this.requirement = requirement;
        this.command = command;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean isLiteral() {
        return type == null;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    /** Registering a name twice merges the trees, as repeated registrations do in the game. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        node.getChildren().forEach(existing::addChild);
    }

    /** A literal that matches the next word wins over the arguments, as in the game. */
    public Collection<CommandNode<S>> getRelevantNodes(StringReader input) {
        int end = input.getString().indexOf(' ', input.getCursor());
        String word = input.getString().substring(input.getCursor(), end < 0 ? input.getString().length() : end);
        CommandNode<S> literal = children.get(word);
        if (literal != null && literal.isLiteral()) {
            return List.of(literal);
        }
        return children.values().stream().filter(node -> !node.isLiteral()).toList();
    }

    public void parse(StringReader reader, CommandContextBuilder<S> context) throws CommandSyntaxException {
        if (isLiteral()) {
            // Moves past the literal's length without checking that the text there matches it or
            // ends at a space; brigadier's literal node throws when it does not.
            reader.setCursor(reader.getCursor() + name.length());
            return;
        }
        // Brigadier's argument node also records itself and the value's text range in the context;
        // neither branch here calls withNode.
        context.withArgument(name, type.parse(reader));
    }
}
