// Stand-in for Brigadier.
package com.mojang.brigadier;

import java.util.*;

public class CommandDispatcher<S> {
	private LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public interface Command<S> { int run(CommandContext<S> context) throws CommandSyntaxException; }
	public record CommandContext<S>(S getSource) {}

	public static class CommandSyntaxException extends Exception {
		public CommandSyntaxException(String message) { super(message); }
	}

	public static class LiteralArgumentBuilder<S> {
		private Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
		private String literal;
		private Command<S> command;

		private LiteralArgumentBuilder(String literal) { this.literal = literal; }

		public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
		public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) { children.put(child.literal, child); return this; }
		public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
	}

	public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

	/**
	 * Matches only literal words split on single spaces; Brigadier also parses arguments and
	 * checks requirements.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		LiteralArgumentBuilder<S> node = root;
		for (String word : input.split(" ")) {
			node = node.children.get(word);
			if (node == null) break;
		}
		if (node == null || node.command == null) throw new CommandSyntaxException("Unknown command: " + input);
		return node.command.run(new CommandContext<>(source));
	}
}
